package tallavex.free.emoji.smiley.sticker.love.app.di;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

final class StoreDefinition extends j_2<DatabaseProvider> implements p<k.b.c.m.a, k.b.c.j.a, DatabaseProvider> {

    public static final StoreDefinition INSTANCE = new StoreDefinition();

    StoreDefinition() {
        super(2);
    }

    @Override
    public final DatabaseProvider j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        // Each new DatabaseProvider gets the one DatabaseSource Single. The lookup key is
        // DatabaseSource.class, matching its registration.
        DatabaseSource dataSource = (DatabaseSource) receiver$0.g(l_2.a(DatabaseSource.class), null, null);
        return new DatabaseProvider(dataSource);
    }
}
