// Stand-in for Firebase Realtime Database (a server): an in-memory tree of maps and plain values
// (String, Long, Double, Boolean) shared by the whole process. Writes replace immutable copies
// of the nodes on their path, so a snapshot never changes after it is taken; every listener
// whose value changed is told on the main looper, like the real client.
package com.google.firebase.database

import com.google.firebase.MainThread
import java.util.TreeMap

class FirebaseDatabase private constructor() {

    private class Registration(val path: List<String>, val listener: ValueEventListener, var lastValue: Any?)

    private var root: Any? = null
    private val registrations = mutableListOf<Registration>()

    /** The root of the tree. */
    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    internal fun write(path: List<String>, value: Any?) {
        val tree = BeanMapper.toTree(value)
        synchronized(this) {
            root = replace(root, path, 0, tree)
            for (registration in registrations) {
                val now = valueAt(registration.path)
                if (now != registration.lastValue) {
                    registration.lastValue = now
                    deliver(registration, now)
                }
            }
        }
    }

    internal fun addListener(path: List<String>, listener: ValueEventListener) = synchronized(this) {
        val registration = Registration(path, listener, valueAt(path))
        registrations.add(registration)
        deliver(registration, registration.lastValue)
    }

    internal fun removeListener(path: List<String>, listener: ValueEventListener) = synchronized(this) {
        registrations.removeAll { it.path == path && it.listener === listener }
    }

    private fun deliver(registration: Registration, value: Any?) {
        val snapshot = DataSnapshot(DatabaseReference(this, registration.path), value)
        MainThread.post {
            // A listener removed before its turn on the main looper is not called any more.
            if (synchronized(this) { registrations.any { it === registration } }) {
                registration.listener.onDataChange(snapshot)
            }
        }
    }

    private fun valueAt(path: List<String>): Any? =
        path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    /** A copy of [node] with the value at path[index..] replaced; empty maps are dropped. */
    private fun replace(node: Any?, path: List<String>, index: Int, value: Any?): Any? {
        if (index == path.size) return value
        val copy = TreeMap<String, Any>(KEY_ORDER)
        (node as? Map<*, *>)?.forEach { (k, v) -> copy[k as String] = v!! }
        val child = replace(copy[path[index]], path, index + 1, value)
        if (child == null) copy.remove(path[index]) else copy[path[index]] = child
        return if (copy.isEmpty()) null else copy
    }

    companion object {
        /** Children come in key order: integer keys first, by value, then the others as text. */
        internal val KEY_ORDER = Comparator<String> { a, b ->
            val x = a.toIntOrNull()?.takeIf { it.toString() == a }
            val y = b.toIntOrNull()?.takeIf { it.toString() == b }
            when {
                x != null && y != null -> x.compareTo(y)
                x != null -> -1
                y != null -> 1
                else -> a.compareTo(b)
            }
        }

        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
