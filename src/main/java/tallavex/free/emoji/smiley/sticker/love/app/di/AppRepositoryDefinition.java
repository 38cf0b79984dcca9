package tallavex.free.emoji.smiley.sticker.love.app.di;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PrivacyViewModel;

/**
 * Creates a new PrivacyViewModel per lookup under its Factory registration. The injected
 * AdSettingsViewModel is the shared Single, so instances never get their own copy.
 */
final class AppRepositoryDefinition extends j_2<PrivacyViewModel> implements p<k.b.c.m.a, k.b.c.j.a, PrivacyViewModel> {

    public static final AppRepositoryDefinition INSTANCE = new AppRepositoryDefinition();

    AppRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PrivacyViewModel j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.g(l_2.a(AdSettingsViewModel.class), null, null);
        return new PrivacyViewModel(adSettingsRepository);
    }
}
