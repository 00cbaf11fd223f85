/*
 * Keeps only keys starting with "dimension" and re-keys their values by the trailing number.
 */
package no.renrolor.android_analytics

fun Map<String, String>.convertToIntGaDimensions(): Map<Int, String> {
    val converted = mutableMapOf<Int, String>()
    this.keys.map { key ->
        if (key.startsWith("dimension")) {
            val value = this.getValue(key)
            // "dimension3" becomes key 3; a non-numeric suffix makes toInt throw
            // NumberFormatException.
            converted[key.removePrefix("dimension").toInt()] = value
        }
    }

    return converted
}
