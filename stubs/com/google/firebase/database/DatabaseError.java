/*
 * Stand-in for Firebase's DatabaseError: the FirebaseDatabase stand-in never cancels a listener.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
