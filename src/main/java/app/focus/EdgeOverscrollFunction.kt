/*
 * Works out how far to scroll so an item stays out of an edge band on each side, whose width is
 * threshold times playheadWidth; items clear of both bands need no scroll.
 */
package app.focus

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.runtime.State

internal class EdgeOverscrollFunction(val threshold: State<Float>) :
    BringIntoViewSpec {
    override fun calculateScrollDistance(scrollPosition: Float, pixelScroll: Float, playheadWidth: Float): Float {
        val noScrollZoneRelative =
            threshold.value * playheadWidth
        // With threshold 0.1 and playheadWidth 1000 the band is 100, so an item at position 40
        // yields -60, scrolling back until its start sits at 100.
        if (scrollPosition < noScrollZoneRelative) {
            return scrollPosition - noScrollZoneRelative
        }
        return if (scrollPosition + pixelScroll>= playheadWidth - noScrollZoneRelative) {
            return scrollPosition - playheadWidth + noScrollZoneRelative + pixelScroll
        } else {
            0f
        }
    }
}
