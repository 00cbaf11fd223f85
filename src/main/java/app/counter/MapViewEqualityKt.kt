/*
 * Map equality helpers: an entry matches when the map holds an equal value under its key, or holds
 * that key mapped to null.
 */
package app.counter

fun containsEntry(map: Map<*, *>, entry: Map.Entry<*, *>): Boolean {
    val key = entry.key

    map[key]?.let {
        return it == entry.value
    }

    if (entry.value == null && map.containsKey(key)) {
        return true
    }

    return false
}

fun equalsMap(map: AbstractMap<*, *>, other: Map<*, *>): Boolean {
    require(map.size == other.size)
    return other.entries.all { containsEntry(map, it) }
}

fun hashCodeOf(map: AbstractMap<*, *>): Int = map.entries.hashCode()
