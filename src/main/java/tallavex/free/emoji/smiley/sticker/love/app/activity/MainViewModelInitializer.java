/*
 * Builds the AuthViewModel that MainActivity's lazy delegate returns, by asking Koin's
 * ViewModelCompat for it against the given owner.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.core.qualifier.Qualifier;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;

/**
 * Supplies the AuthViewModel for MainActivity's lazy delegate. b() passes owner, AuthViewModel's
 * class, qualifier and parameters to ViewModelCompat.getViewModel.
 */
public final class MainViewModelInitializer extends Lambda<AuthViewModel> implements Function0<AuthViewModel> {
  final ViewModelStoreOwner owner;

  final Function0 parameters;

  final Qualifier qualifier;

  /**
   * MainActivity passes itself as owner and null for both qualifier and parameters.
   */
  public MainViewModelInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.owner = owner;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  /**
   * The lazy delegate calls this once, on the first getViewModel call, and keeps the result.
   */
  @Override
  public final AuthViewModel invoke() {
    return ViewModelCompat.getViewModel(owner, AuthViewModel.class, qualifier, parameters);
  }
}
