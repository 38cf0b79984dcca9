package tallavex.free.emoji.smiley.sticker.love.app.di;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.WallpaperViewModel;

/**
 * Supplies WallpaperViewModel, looked up by AdSettingsViewModel.class. That definition is a
 * Single, so each new WallpaperViewModel shares state with the other view models.
 */
final class AppFactoryThreeDefinition extends j_2<WallpaperViewModel> implements p<k.b.c.m.a, k.b.c.j.a, WallpaperViewModel> {

    public static final AppFactoryThreeDefinition INSTANCE = new AppFactoryThreeDefinition();

    AppFactoryThreeDefinition() {
        super(2);
    }

    @Override
    public final WallpaperViewModel j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.g(l_2.a(AdSettingsViewModel.class), null, null);
        return new WallpaperViewModel(adSettingsRepository);
    }
}
