/*
 * Builds a TinyDb from the Android Context found in the Koin scope. ModuleDefinition registers it
 * as a lazily created Single keyed by TinyDb, so one instance per Koin container reaches
 * SessionDefinition.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import android.content.Context;

import core.data.local.prefs.TinyDb;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class AdsDefinition extends Lambda<TinyDb> implements Function2<Scope, DefinitionParameters, TinyDb> {

    public static final AdsDefinition INSTANCE = new AdsDefinition();

    AdsDefinition() {
        super(2);
    }

    @Override
    public final TinyDb invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // ModuleDefinition declares no Context definition, so this lookup throws unless another
        // loaded module provides one.
        Context context = (Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new TinyDb(context);
    }
}
