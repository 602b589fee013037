// Stand-in for Firebase Realtime Database's ValueEventListener: told the whole value at its
// location when it is added and again on each change at or below that location.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
