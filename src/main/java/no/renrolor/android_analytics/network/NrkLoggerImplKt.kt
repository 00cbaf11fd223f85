/*
 * Adds a custom dimension keyed "&cd" plus index, e.g. index 3 becomes "&cd3".
 */
package no.renrolor.android_analytics.network

fun MutableMap<String, String>.setCustomDimension(index: Int, value: String) {
    this["&cd$index"] = value
}
