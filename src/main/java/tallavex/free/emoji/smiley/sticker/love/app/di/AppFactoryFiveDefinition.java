/*
 * Koin factory that builds a new PagedContentViewModel each time one is requested and passes it
 * the AdSettingsViewModel resolved from the calling scope. ModuleDefinition registers it as a
 * Factory flagged as a view model, while the AdSettingsViewModel it receives is a Single shared
 * with the other five view models.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PagedContentViewModel;

final class AppFactoryFiveDefinition extends Lambda<PagedContentViewModel> implements Function2<Scope, DefinitionParameters, PagedContentViewModel> {

    public static final AppFactoryFiveDefinition INSTANCE = new AppFactoryFiveDefinition();

    AppFactoryFiveDefinition() {
        super(2);
    }

    @Override
    public final PagedContentViewModel invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // If the AdSettingsViewModel does not exist yet, resolving it runs SessionDefinition and,
        // through it, the five Singles that SessionDefinition depends on.
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.get(Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, null);
        return new PagedContentViewModel(adSettingsRepository);
    }
}
