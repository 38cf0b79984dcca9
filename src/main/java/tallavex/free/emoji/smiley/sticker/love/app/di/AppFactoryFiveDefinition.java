package tallavex.free.emoji.smiley.sticker.love.app.di;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PagedContentViewModel;

/**
 * Factory for PagedContentViewModel. Its constructor takes only AdSettingsViewModel. Any new
 * dependency must be resolved here and also declared in ModuleDefinition.
 */
final class AppFactoryFiveDefinition extends j_2<PagedContentViewModel> implements p<k.b.c.m.a, k.b.c.j.a, PagedContentViewModel> {

    public static final AppFactoryFiveDefinition INSTANCE = new AppFactoryFiveDefinition();

    AppFactoryFiveDefinition() {
        super(2);
    }

    @Override
    public final PagedContentViewModel j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.g(l_2.a(AdSettingsViewModel.class), null, null);
        return new PagedContentViewModel(adSettingsRepository);
    }
}
