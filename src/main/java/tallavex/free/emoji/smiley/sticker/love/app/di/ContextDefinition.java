/*
 * Builds a ContextDatabaseSource from the Context in the Koin scope. ModuleDefinition registers it
 * as a Single under the DatabaseSource key rather than its own class, and StoreDefinition resolves
 * it by that key to build each DatabaseProvider.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import android.content.Context;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ContextDefinition extends Lambda<ContextDatabaseSource> implements Function2<Scope, DefinitionParameters, ContextDatabaseSource> {

    public static final ContextDefinition INSTANCE = new ContextDefinition();

    ContextDefinition() {
        super(2);
    }

    @Override
    public final ContextDatabaseSource invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Throws if no loaded module provides a Context.
        Context context = (Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new ContextDatabaseSource(context);
    }
}
