package tallavex.free.emoji.smiley.sticker.love.app.di;

import android.content.Context;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

final class AdsDefinition extends j_2<d.d.a.e.b_2> implements p<k.b.c.m.a, k.b.c.j.a, d.d.a.e.b_2> {

    public static final AdsDefinition INSTANCE = new AdsDefinition();

    AdsDefinition() {
        super(2);
    }

    @Override
    public final d.d.a.e.b_2 j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        // Context must already be registered in the container. This module declares none, so
        // resolution fails until one is supplied.
        Context context = (Context) receiver$0.g(l_2.a(Context.class), null, null);
        return new d.d.a.e.b_2(context);
    }
}
