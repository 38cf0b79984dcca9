/*
 * Hands Koin the FirebaseRemoteConfig returned by RemoteConfigHelper.INSTANCE.setupRemoteConfig().
 * ModuleDefinition registers it as a Single keyed by FirebaseRemoteConfig, so the helper is called
 * once per Koin container and SessionDefinition gets its result.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tallavex.free.emoji.smiley.sticker.love.app.utility.RemoteConfigHelper;

final class RemoteConfigDefinition extends Lambda<FirebaseRemoteConfig> implements Function2<Scope, DefinitionParameters, FirebaseRemoteConfig> {

    public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();

    RemoteConfigDefinition() {
        super(2);
    }

    @Override
    public final FirebaseRemoteConfig invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // No Koin dependencies are resolved here; the scope and parameters are only null-checked.
        return RemoteConfigHelper.INSTANCE.setupRemoteConfig();
    }
}
