/*
 * Two label shapes for the seek bar. One is a segment title; the other is a time with a dark part
 * and an optional gray suffix. text joins both parts, and hasText reports whether either part is
 * non-empty.
 */
package player.ui

sealed interface SeekBarLabel {
    val text: String

    val hasText: Boolean

    data class IndexPoint(
        override val text: String,
    ) : SeekBarLabel {
        override val hasText: Boolean get() = text.isNotEmpty()
    }

    data class Time(
        val darkText: String,
        val grayText: String?,
    ) : SeekBarLabel {
        override val text: String get() = darkText + (grayText.orEmpty())

        override val hasText: Boolean
            get() = darkText.isNotEmpty() || !grayText.isNullOrEmpty()
    }
}
