package tallavex.free.emoji.smiley.sticker.love.app.di;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;

/**
 * Produces AuthViewModel, one per lookup under its Factory registration. Every instance receives
 * the same Single AdSettingsViewModel from the container.
 */
final class AppFactoryDefinition extends j_2<AuthViewModel> implements p<k.b.c.m.a, k.b.c.j.a, AuthViewModel> {

    public static final AppFactoryDefinition INSTANCE = new AppFactoryDefinition();

    AppFactoryDefinition() {
        super(2);
    }

    @Override
    public final AuthViewModel j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.g(l_2.a(AdSettingsViewModel.class), null, null);
        return new AuthViewModel(adSettingsRepository);
    }
}
