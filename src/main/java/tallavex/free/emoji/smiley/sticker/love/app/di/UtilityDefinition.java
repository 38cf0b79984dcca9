/*
 * Creates DownloadManager2 from the Context found in the Koin scope. ModuleDefinition registers it
 * as a Single keyed by DownloadManager2, so one instance per Koin container is built on first
 * lookup and passed to SessionDefinition.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import android.content.Context;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2;

final class UtilityDefinition extends Lambda<DownloadManager2> implements Function2<Scope, DefinitionParameters, DownloadManager2> {

    public static final UtilityDefinition INSTANCE = new UtilityDefinition();

    UtilityDefinition() {
        super(2);
    }

    @Override
    public final DownloadManager2 invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Throws if no loaded module provides a Context; ModuleDefinition declares none itself.
        Context context = (Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new DownloadManager2(context);
    }
}
