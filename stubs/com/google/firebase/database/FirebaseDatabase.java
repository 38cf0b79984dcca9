// Stand-in for Firebase Realtime Database (not served here): one JSON tree, read at first use from
// the file that the system property "firebase.database" names (an empty tree when it is not set)
// and written back to that file after every change. Listeners hear on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the whole tree in memory, saves it to the file after each write and queues listener calls
 * on the main looper; unlike the real database, which does so on a denied read, it never calls
 * onCancelled.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private final File file;
    private JsonObject root;

    private FirebaseDatabase(File file) {
        this.file = file;
    }

    public static synchronized FirebaseDatabase getInstance() {
        String path = System.getProperty("firebase.database");
        File file = path == null || path.isEmpty() ? null : new File(path);
        // A new instance whenever the property names another file, where the real getInstance
        // keeps one per app.
        if (instance == null || !same(instance.file, file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    private static boolean same(File a, File b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Refused once the instance has been used, as the real database does. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        // The argument is ignored; no disk cache is turned on.
        if (root != null) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized JsonElement read(String path) {
        JsonElement node = tree();
        for (String key : DatabaseReference.segments(path)) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node == null || node.isJsonNull() ? null : node.deepCopy();
    }

    synchronized void write(String path, JsonElement value) {
        List<String> keys = DatabaseReference.segments(path);
        JsonObject node = tree();
        if (keys.isEmpty()) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            for (String key : keys.subList(0, keys.size() - 1)) {
                JsonElement next = node.get(key);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(key, next);
                }
                node = next.getAsJsonObject();
            }
            String last = keys.get(keys.size() - 1);
            if (value == null || value instanceof JsonNull) {
                // Emptied parent objects stay, so a read of the parent yields {} here, while the
                // real database drops childless nodes and gives null.
                node.remove(last);
            } else {
                node.add(last, value);
            }
        }
        save();
        for (Registration registration : new ArrayList<>(registrations)) {
            if (DatabaseReference.related(registration.path, path)) {
                deliver(registration);
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener, once);
        if (!once) {
            registrations.add(registration);
        }
        deliver(registration);
    }

    synchronized void removeListener(ValueEventListener listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener) {
                registrations.remove(registration);
            }
        }
    }

    private void deliver(Registration registration) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, registration.path), read(registration.path));
        mainHandler.post(() -> {
            if (registration.once || registrations.contains(registration)) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private JsonObject tree() {
        if (root == null) {
            root = new JsonObject();
            if (file != null && file.exists()) {
                try {
                    JsonElement parsed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) {
                        root = parsed.getAsJsonObject();
                    }
                } catch (IOException | RuntimeException e) {
                    throw new DatabaseException("Cannot read " + file + ": " + e.getMessage());
                }
            }
        }
        return root;
    }

    private void save() {
        if (file == null) {
            return;
        }
        try {
            Files.write(file.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new DatabaseException("Cannot write " + file + ": " + e.getMessage());
        }
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean once;

        Registration(String path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }
}
