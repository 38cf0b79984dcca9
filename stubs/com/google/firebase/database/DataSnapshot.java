// Stand-in for Firebase Realtime Database's DataSnapshot (not served here): a copy of one node of
// the JSON tree; getValue(Class) maps it onto a model class by its fields, through Gson.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference reference;
    private final JsonElement value;

    DataSnapshot(DatabaseReference reference, JsonElement value) {
        this.reference = reference;
        this.value = value;
    }

    public String getKey() {
        return reference.getKey();
    }

    public DatabaseReference getRef() {
        return reference;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String key : DatabaseReference.segments(path)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(reference.child(path), node == null || node.isJsonNull() ? null : node);
    }

    public long getChildrenCount() {
        return value != null && value.isJsonObject() ? value.getAsJsonObject().size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            // Children come in the stored JSON order here; Firebase returns them sorted, by key
            // when no priority or query order applies.
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                children.add(child(entry.getKey()));
            }
        }
        return children;
    }

    /** The value as String, Boolean, Long, Double, Map or List, or null where there is none. */
    public Object getValue() {
        if (value == null) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                double number = primitive.getAsDouble();
                return number == Math.rint(number) ? (Object) primitive.getAsLong() : (Object) number;
            }
            return primitive.getAsString();
        }
        // Through Gson, nested numbers come back as Double here, whereas Firebase gives Long for
        // whole numbers at every depth.
        return FirebaseDatabase.GSON.fromJson(value, value.isJsonObject() ? Map.class : List.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(value, valueType);
    }
}
