// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory
// tree of FirebaseDatabase, reading, writing and listening there.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.firebase.MainThread

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {

    /** The last part of the path, null at the root. */
    val key: String?
        get() = path.lastOrNull()

    /** A location below this one; [pathString] may hold several parts split by slashes. */
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    /**
     * Replaces the value here with [value] (a plain value, a Map, a List or an object written
     * through its getters); null removes it. The task completes on the main looper.
     */
    fun setValue(value: Any?): Task<Void> {
        return try {
            database.write(path, value)
            MainThread.done()
        } catch (e: DatabaseException) {
            MainThread.fail(e)
        }
    }

    /** Calls [listener] with the value here now and again each time it changes. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.addListener(path, listener)
        return listener
    }

    /** Stops calls to a [listener] added here. */
    fun removeEventListener(listener: ValueEventListener) {
        database.removeListener(path, listener)
    }

    override fun equals(other: Any?) = other is DatabaseReference && other.database === database && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = "/" + path.joinToString("/")
}
