/*
 * Koin factory that builds a new PrivacyViewModel on every request and passes in the
 * AdSettingsViewModel resolved from the scope. ModuleDefinition registers it under the
 * PrivacyViewModel key as a Factory flagged as a view model, and it shares the AdSettingsViewModel
 * Single with the other view models.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PrivacyViewModel;

final class AppRepositoryDefinition extends Lambda<PrivacyViewModel> implements Function2<Scope, DefinitionParameters, PrivacyViewModel> {

    public static final AppRepositoryDefinition INSTANCE = new AppRepositoryDefinition();

    AppRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PrivacyViewModel invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast is unchecked at compile time: Koin returns whatever the AdSettingsViewModel
        // definition produced, and SessionDefinition builds exactly that type.
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.get(Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, null);
        return new PrivacyViewModel(adSettingsRepository);
    }
}
