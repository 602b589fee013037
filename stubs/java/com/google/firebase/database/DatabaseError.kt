// Stand-in for Firebase Realtime Database's DatabaseError: why a listener was cancelled. The
// in-memory database never cancels one, but listeners must accept it.
package com.google.firebase.database

class DatabaseError internal constructor(val message: String)
