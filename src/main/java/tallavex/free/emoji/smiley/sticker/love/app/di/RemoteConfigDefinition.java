package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.remoteconfig.g_2;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;

import tallavex.free.emoji.smiley.sticker.love.app.utility.RemoteConfigHelper;

final class RemoteConfigDefinition extends j_2<g_2> implements p<k.b.c.m.a, k.b.c.j.a, g_2> {

    public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();

    RemoteConfigDefinition() {
        super(2);
    }

    @Override
    public final g_2 j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        // Setup happens inside RemoteConfigHelper on first resolution. As a Single, later lookups
        // reuse that configured object instead of repeating setup.
        return RemoteConfigHelper.INSTANCE.setupRemoteConfig();
    }
}
