/*
 * Koin factory for WallpaperViewModel: each invoke resolves AdSettingsViewModel from the scope and
 * wraps it in a new view model. The dependency is a Single, so every WallpaperViewModel, along
 * with the other five view models, sees the same AdSettingsViewModel state.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.WallpaperViewModel;

final class AppFactoryThreeDefinition extends Lambda<WallpaperViewModel> implements Function2<Scope, DefinitionParameters, WallpaperViewModel> {

    public static final AppFactoryThreeDefinition INSTANCE = new AppFactoryThreeDefinition();

    AppFactoryThreeDefinition() {
        super(2);
    }

    @Override
    public final WallpaperViewModel invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // If building the AdSettingsViewModel Single throws, no WallpaperViewModel is created and
        // the error propagates to the caller.
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.get(Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, null);
        return new WallpaperViewModel(adSettingsRepository);
    }
}
