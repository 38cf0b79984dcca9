package tallavex.free.emoji.smiley.sticker.love.app.activity;

import androidx.lifecycle.w;
import androidx.lifecycle.z;

import h.d0.b.a;
import h.d0.c.j_2;
import h.d0.c.l_2;

import k.b.b.a.e.a.b_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;

/**
 * Supplies the AuthViewModel for MainActivity's lazy delegate. b() passes owner, AuthViewModel's
 * class, qualifier and parameters to b_2.b.
 */
public final class MainViewModelInitializer extends j_2 implements a<AuthViewModel> {
  final z owner;

  final a parameters;

  final k.b.c.k.a qualifier;

  public MainViewModelInitializer(z owner, k.b.c.k.a qualifier, a parameters) {
    super(0);
    this.owner = owner;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final AuthViewModel b() {
    return b_2.b(owner, l_2.a(AuthViewModel.class), qualifier, parameters);
  }
}
