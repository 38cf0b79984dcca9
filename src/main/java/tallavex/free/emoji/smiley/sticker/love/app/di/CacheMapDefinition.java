/*
 * Creates an empty HashMap from Integer to Integer for Koin. It is registered as a Single keyed by
 * the raw HashMap class, so every HashMap lookup gets this one shared mutable map, whatever type
 * arguments the caller expects.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

final class CacheMapDefinition extends Lambda<HashMap<Integer, Integer>> implements Function2<Scope, DefinitionParameters, HashMap<Integer, Integer>> {

    public static final CacheMapDefinition INSTANCE = new CacheMapDefinition();

    CacheMapDefinition() {
        super(2);
    }

    @Override
    public final HashMap<Integer, Integer> invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new HashMap<>();
    }
}
