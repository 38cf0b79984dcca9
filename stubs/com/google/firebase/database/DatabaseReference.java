// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): a path in the
// JSON tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A path into FirebaseDatabase's JSON tree; unlike the real class, child() does no check on the
 * characters of a key.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = String.join("/", segments(path));
    }

    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** True when one path lies at or under the other: a change at one is seen at the other. */
    static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(Long.toString(System.currentTimeMillis(), 36) + UUID.randomUUID().toString().substring(0, 8));
    }

    public String getKey() {
        List<String> keys = segments(path);
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        database.write(path, FirebaseDatabase.GSON.toJsonTree(value));
        // Already complete here, while the real task completes only once the server accepts the
        // write.
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }
}
