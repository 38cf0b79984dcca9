/*
 * Koin factory that builds a new AuthViewModel on each request and hands it the
 * AdSettingsViewModel resolved from the same scope. That dependency is registered as a Single, so
 * every AuthViewModel made here shares one AdSettingsViewModel per Koin container.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;

final class AppFactoryDefinition extends Lambda<AuthViewModel> implements Function2<Scope, DefinitionParameters, AuthViewModel> {

    public static final AppFactoryDefinition INSTANCE = new AppFactoryDefinition();

    AppFactoryDefinition() {
        super(2);
    }

    @Override
    public final AuthViewModel invoke(Scope receiver$0, DefinitionParameters it) {
        // Both arguments are null-checked even though the parameters are never read, so a null
        // from the caller throws here before any lookup.
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        AdSettingsViewModel adSettingsRepository = (AdSettingsViewModel) receiver$0.get(Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, null);
        return new AuthViewModel(adSettingsRepository);
    }
}
