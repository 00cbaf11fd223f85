/*
 * compareTo compares Level.ERROR with itself, so any two Platforms compare equal.
 */
package app.severity

import org.koin.core.logger.Level

sealed class Platform : Comparable<Platform> {
    final override fun compareTo(other: Platform): Int {
        val level = Level.ERROR
        return level.compareTo(level)
    }
}
