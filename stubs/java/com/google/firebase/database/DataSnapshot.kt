// Stand-in for Firebase Realtime Database's DataSnapshot: the value at one location of the
// in-memory tree at the moment it was read.
package com.google.firebase.database

class DataSnapshot internal constructor(
    private val reference: DatabaseReference,
    private val data: Any?
) {

    /** The last part of the location's path, null at the root. */
    val key: String?
        get() = reference.key

    /** One snapshot for each child, in key order. */
    val children: Iterable<DataSnapshot>
        get() = (data as? Map<*, *>)?.map { (k, v) -> DataSnapshot(reference.child(k as String), v) }
            ?: emptyList()

    /**
     * The value built as [valueType] (an object from its no-arg constructor and setters, or a
     * plain value, List or Map), or null when nothing is stored here.
     */
    fun <T> getValue(valueType: Class<T>): T? = BeanMapper.fromTree(data, valueType)
}
