// Helper of the Firebase Realtime Database stand-in: turns objects into the stored tree (maps
// of String, Long, Double and Boolean leaves) through their bean properties, and back. Null
// properties are not stored, Lists are stored as maps keyed "0", "1"... and enums by name.
package com.google.firebase.database

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.TreeMap

internal object BeanMapper {

    /**
     * Unlike the real client, which rejects them, this stub writes a Char as text, an array as a
     * map keyed by index, and a map with non-String keys by calling toString on each key. Only
     * getter methods are read, never public fields.
     */
    fun toTree(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Char -> value.toString()
        is Double, is Float -> wholeAsLong(value.toDouble())
        is Number -> value.toLong()
        is Enum<*> -> value.name
        is Map<*, *> -> node(value.entries.map { (k, v) -> k.toString() to v })
        is Iterable<*> -> node(value.mapIndexed { i, v -> i.toString() to v })
        is Array<*> -> node(value.mapIndexed { i, v -> i.toString() to v })
        else -> node(properties(value.javaClass).mapNotNull { (name, getter) -> getter?.let { name to it.invoke(value) } })
            ?: throw DatabaseException("No properties to serialize found on class ${value.javaClass.name}")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> fromTree(data: Any?, valueType: Class<T>): T? = convert(data, valueType) as T?

    private fun convert(data: Any?, type: Type): Any? {
        if (data == null) return null
        if (type is WildcardType) return convert(data, type.upperBounds[0])
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val args = type.actualTypeArguments
            return when {
                Map::class.java.isAssignableFrom(raw) ->
                    asMap(data, type).entries.associateTo(LinkedHashMap()) { (k, v) -> k to convert(v, args[1]) }
                Collection::class.java.isAssignableFrom(raw) -> asList(data).mapTo(ArrayList()) { convert(it, args[0]) }
                else -> convert(data, raw)
            }
        }
        val cls = type as? Class<*> ?: return plain(data)
        return when {
            cls == Any::class.java -> plain(data)
            cls == String::class.java -> data as? String ?: mismatch(data, cls)
            cls == Boolean::class.javaObjectType || cls == Boolean::class.javaPrimitiveType ->
                data as? Boolean ?: mismatch(data, cls)
            Number::class.java.isAssignableFrom(cls) || (cls.isPrimitive && cls != Char::class.javaPrimitiveType) ->
                number(data as? Number ?: mismatch(data, cls), cls)
            cls.isEnum -> cls.enumConstants.firstOrNull { (it as Enum<*>).name == data }
                ?: throw DatabaseException("Could not find enum value of ${cls.name} for value \"$data\"")
            Map::class.java.isAssignableFrom(cls) -> plain(asMap(data, cls))
            Collection::class.java.isAssignableFrom(cls) -> asList(data).mapTo(ArrayList()) { plain(it) }
            else -> bean(asMap(data, cls), cls)
        }
    }

    private fun bean(data: Map<*, *>, cls: Class<*>): Any {
        val instance = try {
            cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: NoSuchMethodException) {
            throw DatabaseException("Class ${cls.name} does not define a no-argument constructor.", e)
        }
        val setters = properties(cls).mapNotNull { (name, _, setter) -> setter?.let { name to it } }.toMap()
        for ((key, value) in data) {
            // A stored key that has no setter is skipped silently, where the real client logs a
            // warning. Public fields are never set, unlike in the real client.
            val setter = setters[key] ?: continue
            val converted = convert(value, setter.genericParameterTypes[0]) ?: continue
            setter.invoke(instance, converted)
        }
        return instance
    }

    /** (name, getter, setter) of each bean property of [cls]. */
    private fun properties(cls: Class<*>): List<Triple<String, Method?, Method?>> {
        val getters = HashMap<String, Method>()
        val setters = HashMap<String, Method>()
        // No @Exclude or @PropertyName annotation is checked here, while the real client honours
        // both when it picks a class's properties.
        for (m in cls.methods) {
            if (Modifier.isStatic(m.modifiers) || m.isBridge || m.isSynthetic || m.declaringClass == Any::class.java) continue
            val name = m.name
            val isBoolean = m.returnType == Boolean::class.javaPrimitiveType || m.returnType == Boolean::class.javaObjectType
            when {
                m.parameterCount == 0 && name.length > 3 && name.startsWith("get") && m.returnType != Void.TYPE ->
                    getters[propertyName(name, 3)] = m
                m.parameterCount == 0 && name.length > 2 && name.startsWith("is") && isBoolean ->
                    getters[propertyName(name, 2)] = m
                m.parameterCount == 1 && name.length > 3 && name.startsWith("set") ->
                    setters[propertyName(name, 3)] = m
            }
        }
        return (getters.keys + setters.keys).map { Triple(it, getters[it], setters[it]) }
    }

    private fun propertyName(methodName: String, prefix: Int) =
        methodName.substring(prefix).replaceFirstChar { it.lowercaseChar() }

    /** A stored map of the entries whose values aren't null after conversion, or null if none. */
    private fun node(entries: List<Pair<String, Any?>>): Map<String, Any>? {
        val map = TreeMap<String, Any>(FirebaseDatabase.KEY_ORDER)
        for ((k, v) in entries) toTree(v)?.let { map[k] = it }
        return if (map.isEmpty()) null else map
    }

    // The server keeps whole numbers as integers, so 3.0 reads back as 3.
    private fun wholeAsLong(d: Double): Any =
        if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) d.toLong() else d

    private fun number(n: Number, cls: Class<*>): Any = when (cls) {
        Int::class.javaObjectType, Int::class.javaPrimitiveType -> n.toInt()
        Long::class.javaObjectType, Long::class.javaPrimitiveType -> n.toLong()
        Double::class.javaObjectType, Double::class.javaPrimitiveType -> n.toDouble()
        Float::class.javaObjectType, Float::class.javaPrimitiveType -> n.toFloat()
        Short::class.javaObjectType, Short::class.javaPrimitiveType -> n.toShort()
        Byte::class.javaObjectType, Byte::class.javaPrimitiveType -> n.toByte()
        else -> n
    }

    private fun asMap(data: Any, type: Type): Map<*, *> = data as? Map<*, *> ?: mismatch(data, type)

    /** A list read back from the map it was stored as; missing indices are null. */
    private fun asList(data: Any): List<Any?> {
        val map = data as? Map<*, *> ?: mismatch(data, List::class.java)
        val indices = map.keys.map { (it as String).toIntOrNull() ?: mismatch(data, List::class.java) }
        return List((indices.maxOrNull() ?: -1) + 1) { map[it.toString()] }
    }

    /** A stored value as plain Maps, Lists (maps keyed by most indices from 0) and leaves. */
    private fun plain(data: Any?): Any? {
        val map = data as? Map<*, *> ?: return data
        val indices = map.keys.mapNotNull { (it as String).toIntOrNull()?.takeIf { i -> i >= 0 && i.toString() == it } }
        return if (indices.size == map.size && indices.max() < 2 * map.size) asList(map).map { plain(it) }
        else map.entries.associateTo(LinkedHashMap()) { (k, v) -> k as String to plain(v) }
    }

    private fun mismatch(data: Any, type: Type): Nothing =
        throw DatabaseException("Can't convert object of type ${data.javaClass.name} to type ${type.typeName}")
}
