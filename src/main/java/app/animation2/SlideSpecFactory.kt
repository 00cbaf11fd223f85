/*
 * Declares an enable flag and a spec for animating between two packed sizes.
 */
package app.animation2

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

interface SlideSpecFactory {
    val isEnabled: Boolean
    fun spec(from: Long, to: Long): FiniteAnimationSpec<IntSize>
}
