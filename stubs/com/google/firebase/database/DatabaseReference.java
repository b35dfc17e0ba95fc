/*
 * Stand-in for Firebase's DatabaseReference: a path into the FirebaseDatabase stand-in's JSON tree.
 * Listeners get the snapshot at that path on the main looper, as the real client calls them.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {
    private final JsonElement root;
    private final List<String> path;

    DatabaseReference(JsonElement root, List<String> path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(root, childPath);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(root);
        for (String key : path) {
            snapshot = snapshot.child(key);
        }
        final DataSnapshot data = snapshot;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(data);
            }
        });
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addValueEventListener(listener);
    }
}
