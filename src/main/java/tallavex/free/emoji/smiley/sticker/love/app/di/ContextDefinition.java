package tallavex.free.emoji.smiley.sticker.love.app.di;

import android.content.Context;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

/**
 * Builds the DatabaseSource Single as a ContextDatabaseSource.
 */
final class ContextDefinition extends j_2<ContextDatabaseSource> implements p<k.b.c.m.a, k.b.c.j.a, ContextDatabaseSource> {

    public static final ContextDefinition INSTANCE = new ContextDefinition();

    ContextDefinition() {
        super(2);
    }

    @Override
    public final ContextDatabaseSource j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        // Context must already be in the container when this first resolves. This module declares
        // no Context.
        Context context = (Context) receiver$0.g(l_2.a(Context.class), null, null);
        return new ContextDatabaseSource(context);
    }
}
