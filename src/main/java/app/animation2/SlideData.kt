/*
 * Pairs a function from content size to slide offset with the finite spec that animates that
 * offset.
 */
package app.animation2

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

data class SlideData(val slideOffset: (IntSize) -> IntOffset, val animationSpec: FiniteAnimationSpec<IntOffset>) {
    override fun toString(): String {
        return "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
    }
}
