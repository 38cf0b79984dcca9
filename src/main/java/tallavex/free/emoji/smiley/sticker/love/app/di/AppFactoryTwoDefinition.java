package tallavex.free.emoji.smiley.sticker.love.app.di;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PackViewModel;

/**
 * Builds PackViewModel for ModuleDefinition's Factory entry. The AdSettingsViewModel lookup must
 * resolve, so its five Firebase, ads and download dependencies need registering.
 */
final class AppFactoryTwoDefinition extends j_2<PackViewModel> implements p<k.b.c.m.a, k.b.c.j.a, PackViewModel> {

    public static final AppFactoryTwoDefinition INSTANCE = new AppFactoryTwoDefinition();

    AppFactoryTwoDefinition() {
        super(2);
    }

    @Override
    public final PackViewModel j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.g(l_2.a(AdSettingsViewModel.class), null, null);
        return new PackViewModel(adSettingsRepository);
    }
}
