package tallavex.free.emoji.smiley.sticker.love.app.di;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.StatusViewModel;

/**
 * Returns a fresh StatusViewModel per call, wrapping the AdSettingsViewModel Single. It stays
 * paired with StatusViewModel.class in ModuleDefinition's registration.
 */
final class AppFactoryFourDefinition extends j_2<StatusViewModel> implements p<k.b.c.m.a, k.b.c.j.a, StatusViewModel> {

    public static final AppFactoryFourDefinition INSTANCE = new AppFactoryFourDefinition();

    AppFactoryFourDefinition() {
        super(2);
    }

    @Override
    public final StatusViewModel j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.g(l_2.a(AdSettingsViewModel.class), null, null);
        return new StatusViewModel(adSettingsRepository);
    }
}
