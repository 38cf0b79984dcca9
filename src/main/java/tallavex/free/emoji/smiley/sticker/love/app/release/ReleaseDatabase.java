/*
 * A singleton that subscribes a ValueEventListener to the "release" child under the database root.
 * addValueEventListener keeps the subscription open, so the listener gets the current value and
 * then each change until it is removed; null arguments throw before anything is registered.
 */
package tallavex.free.emoji.smiley.sticker.love.app.release;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class ReleaseDatabase {
    public static final ReleaseDatabase INSTANCE = new ReleaseDatabase();

    private ReleaseDatabase() {
    }

    public final void addReleaseListener(FirebaseDatabase firebaseDatabase, ValueEventListener valueEventListener) {
        Intrinsics.checkNotNullParameter(firebaseDatabase, "firebaseDatabase");
        Intrinsics.checkNotNullParameter(valueEventListener, "valueEventListener");
        firebaseDatabase.getReference().child("release").addValueEventListener(valueEventListener);
    }
}
