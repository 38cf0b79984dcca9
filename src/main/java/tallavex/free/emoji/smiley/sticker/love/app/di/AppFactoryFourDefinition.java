/*
 * Creates a fresh StatusViewModel for each Koin request, built around the AdSettingsViewModel
 * taken from the scope. The view model is a Factory, so its instances are not reused, but the
 * AdSettingsViewModel argument is one Single object per container.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.StatusViewModel;

final class AppFactoryFourDefinition extends Lambda<StatusViewModel> implements Function2<Scope, DefinitionParameters, StatusViewModel> {

    public static final AppFactoryFourDefinition INSTANCE = new AppFactoryFourDefinition();

    AppFactoryFourDefinition() {
        super(2);
    }

    @Override
    public final StatusViewModel invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookup is by class only, with a null qualifier and null parameters, which matches how
        // ModuleDefinition keys the AdSettingsViewModel definition.
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.get(Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, null);
        return new StatusViewModel(adSettingsRepository);
    }
}
