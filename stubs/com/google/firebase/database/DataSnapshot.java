/*
 * Stand-in for Firebase's DataSnapshot over the FirebaseDatabase stand-in's JSON tree. Values come
 * back as the real client gives them: objects as HashMap, arrays as ArrayList, whole numbers as
 * Long, other numbers as Double; children in Firebase's key order (integer keys first, by value,
 * then the others as strings).
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A local JSON tree is read here, while the real DataSnapshot holds data sent by the server;
 * objects whose keys are only integers come back as HashMap here, though the real client may turn
 * them into a List.
 */
public class DataSnapshot {
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInteger(a);
            Integer y = asInteger(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    private static Integer asInteger(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    public DataSnapshot child(String path) {
        DataSnapshot snapshot = this;
        for (String key : path.split("/")) {
            snapshot = new DataSnapshot(snapshot.children().get(key));
        }
        return snapshot;
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (JsonElement child : children().values()) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }

    public long getChildrenCount() {
        return children().size();
    }

    private Map<String, JsonElement> children() {
        Map<String, JsonElement> children = new TreeMap<>(KEY_ORDER);
        if (value instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) value).entrySet()) {
                children.put(entry.getKey(), entry.getValue());
            }
        } else if (value instanceof JsonArray) {
            JsonArray array = (JsonArray) value;
            for (int i = 0; i < array.size(); i++) {
                children.put(String.valueOf(i), array.get(i));
            }
        }
        return children;
    }

    public Object getValue() {
        return toValue(value);
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields straight by name, whereas the Firebase client maps values through
        // public getters, setters and fields and needs a no-argument constructor.
        return exists() ? new Gson().fromJson(value, valueType) : null;
    }

    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }
        return primitive.getAsString();
    }
}
