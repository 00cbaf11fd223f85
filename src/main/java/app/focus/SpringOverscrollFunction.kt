/*
 * Picks a scroll distance that moves an item's start to a target point of slope times
 * playheadWidth minus offset times pixelScroll, unless the item would then run past the far end.
 */
package app.focus

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.runtime.State

internal class SpringOverscrollFunction(
    val slope: State<Float>,
    val offset: State<Float>
) :
    BringIntoViewSpec {
    override fun calculateScrollDistance(scrollPosition: Float, pixelScroll: Float, playheadWidth: Float): Float {
        val invisibleDistance = slope.value * playheadWidth - offset.value * pixelScroll
        val overshootTravelled: Boolean = playheadWidth - invisibleDistance < pixelScroll
        // With slope 0.3, offset 0.5, width 1000 and size 200, the target is 200; since 800 is not
        // below 200, position 500 yields 300.
        return scrollPosition - if (pixelScroll <= playheadWidth && overshootTravelled) playheadWidth - pixelScroll else invisibleDistance
    }
}
