// Stand-in for Firebase Realtime Database's DatabaseException: thrown when a value can't be
// written as a tree or read back as the asked class.
package com.google.firebase.database

class DatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
