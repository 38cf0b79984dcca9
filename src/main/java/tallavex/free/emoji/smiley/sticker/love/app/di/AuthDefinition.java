package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.auth.FirebaseAuth;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;

final class AuthDefinition extends j_2<FirebaseAuth> implements p<k.b.c.m.a, k.b.c.j.a, FirebaseAuth> {

    public static final AuthDefinition INSTANCE = new AuthDefinition();

    AuthDefinition() {
        super(2);
    }

    @Override
    public final FirebaseAuth j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        // Uses the default Firebase app, so Firebase must be initialized before this first
        // resolves.
        return FirebaseAuth.getInstance();
    }
}
