/*
 * Builds a DatabaseProvider around the DatabaseSource Single, which ContextDefinition creates from
 * the Context. ModuleDefinition registers this as a Factory without the view-model flag, so each
 * lookup yields a new provider wrapping the same source.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class StoreDefinition extends Lambda<DatabaseProvider> implements Function2<Scope, DefinitionParameters, DatabaseProvider> {

    public static final StoreDefinition INSTANCE = new StoreDefinition();

    StoreDefinition() {
        super(2);
    }

    @Override
    public final DatabaseProvider invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolved by the DatabaseSource key rather than ContextDatabaseSource, which matches how
        // that definition is registered.
        DatabaseSource dataSource = (DatabaseSource) receiver$0.get(Reflection.getOrCreateKotlinClass(DatabaseSource.class), null, null);
        return new DatabaseProvider(dataSource);
    }
}
