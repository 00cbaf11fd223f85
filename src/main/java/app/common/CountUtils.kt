/*
 * Null-to-zero helpers, plus a first-letter capitalizer that follows the default locale.
 */
package app.common

import java.util.Locale

fun String.capitalizeFirst(): String {
    if (isNotEmpty()) {
        val first = this[0]
        val rest = substring(1)
        var firstCapital = first.toString()

        if (first.isLowerCase()) {
            firstCapital = first.toString().uppercase(Locale.getDefault())
            // Uppercasing can turn one char into several, e.g. 'ß' into "SS". The tail is then
            // lowercased to give "Ss", except for 'ŉ'.
            if (firstCapital.length > 1) {
                if (first != 'ŉ') {
                    firstCapital = firstCapital[0].toString() + firstCapital.substring(1)
                        .lowercase(Locale.ROOT)
                }
            } else if (firstCapital == first.toString().uppercase(Locale.ROOT)) {
                // Titlecase differs from uppercase for digraphs: 'ǆ' becomes 'ǅ', not 'Ǆ'.
                firstCapital = first.titlecase(Locale.getDefault())
            }
        }

        return "$firstCapital$rest"
    } else {
        return this
    }
}

fun intOrZero(int: Int?): Int = int ?: 0

fun longOrZero(long: Long?): Long = long ?: 0L
