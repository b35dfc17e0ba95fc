/*
 * Stand-in for Firebase's ValueEventListener (the Firebase SDK is not reachable here).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
