/*
 * Produces a new PackViewModel for each Koin request from the AdSettingsViewModel Single in the
 * calling scope. ModuleDefinition registers it under the PackViewModel class as a Factory marked
 * as a view model.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PackViewModel;

final class AppFactoryTwoDefinition extends Lambda<PackViewModel> implements Function2<Scope, DefinitionParameters, PackViewModel> {

    public static final AppFactoryTwoDefinition INSTANCE = new AppFactoryTwoDefinition();

    AppFactoryTwoDefinition() {
        super(2);
    }

    @Override
    public final PackViewModel invoke(Scope receiver$0, DefinitionParameters it) {
        // The receiver is the scope doing the resolution and is the only argument used;
        // DefinitionParameters is only null-checked.
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.get(Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, null);
        return new PackViewModel(adSettingsRepository);
    }
}
