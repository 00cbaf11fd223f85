/*
 * Builds text such as a=1, b=null from a map's entries in iteration order.
 */
package app.common

/** Formats the entries as comma-separated `key=value` pairs. */
fun Map<String, Any?>.formatAsString(): String {
    val iterator = entries.iterator()
    val builder = StringBuilder()
    // A separator follows an entry only while more remain; an empty map gives an empty string.
    val appendEntry: (Map.Entry<String, Any?>) -> Unit = { entry ->
        builder.append(entry.key).append('=').append(entry.value)
        if (iterator.hasNext()) builder.append(", ")
    }
    iterator.forEachRemaining(appendEntry)
    return builder.toString()
}
