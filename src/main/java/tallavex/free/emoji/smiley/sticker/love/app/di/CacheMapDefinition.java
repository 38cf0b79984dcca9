package tallavex.free.emoji.smiley.sticker.love.app.di;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;

import java.util.HashMap;

final class CacheMapDefinition extends j_2<HashMap<Integer, Integer>> implements p<k.b.c.m.a, k.b.c.j.a, HashMap<Integer, Integer>> {

    public static final CacheMapDefinition INSTANCE = new CacheMapDefinition();

    CacheMapDefinition() {
        super(2);
    }

    @Override
    public final HashMap<Integer, Integer> j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        // Starts empty. As the Single behind raw HashMap.class, this one map is shared and mutated
        // by every holder.
        return new HashMap<>();
    }
}
