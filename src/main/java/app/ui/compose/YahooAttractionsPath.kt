package app.ui.compose

import androidx.compose.ui.geometry.Offset

/**
 * The receiver of the taps that PlugPointerHandler forwards.
 */
fun interface YahooAttractionsPath {
    /** Handles a single tap at its position in the tapped element. */
    fun handleTap(offset: Offset)
}
