package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.database.FirebaseDatabase;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;

final class DatabaseDefinition extends j_2<FirebaseDatabase> implements p<k.b.c.m.a, k.b.c.j.a, FirebaseDatabase> {

    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

    DatabaseDefinition() {
        super(2);
    }

    @Override
    public final FirebaseDatabase j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        FirebaseDatabase databaseReference = FirebaseDatabase.getInstance();
        i_2.b(databaseReference, "FirebaseDatabase.getInstance()");
        // Firebase allows this only before the instance is first used and throws otherwise, so
        // this definition must stay Single and run once.
        databaseReference.setPersistenceEnabled(true);
        return databaseReference;
    }
}
