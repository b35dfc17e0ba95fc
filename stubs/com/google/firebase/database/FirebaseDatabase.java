/*
 * Stand-in for Firebase Realtime Database (a server, not reachable here). The tree is a JSON file
 * on this machine: the one named by the system property "firebase.database.file", else the sample
 * stubs/firebase-database.json. It is read on getInstance(); nothing is written back.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";

    private final JsonElement root;

    private FirebaseDatabase(JsonElement root) {
        this.root = root;
    }

    public static FirebaseDatabase getInstance() {
        String file = System.getProperty(FILE_PROPERTY, "stubs/firebase-database.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new FirebaseDatabase(new JsonParser().parse(reader));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the database file " + file, e);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, Collections.<String>emptyList());
    }
}
