package tallavex.free.emoji.smiley.sticker.love.app.di;

import android.content.Context;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2;

final class UtilityDefinition extends j_2<DownloadManager2> implements p<k.b.c.m.a, k.b.c.j.a, DownloadManager2> {

    public static final UtilityDefinition INSTANCE = new UtilityDefinition();

    UtilityDefinition() {
        super(2);
    }

    @Override
    public final DownloadManager2 j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        // As a Single, this DownloadManager2 holds whatever Context the container supplies for as
        // long as the container lives.
        Context context = (Context) receiver$0.g(l_2.a(Context.class), null, null);
        return new DownloadManager2(context);
    }
}
