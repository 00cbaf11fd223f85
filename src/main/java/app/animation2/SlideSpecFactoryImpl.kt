// The packed-value IntSize constructor is internal to compose-ui.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation2

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

/**
 * Adapts a spec function that takes two IntSize values to the packed-Long interface; isEnabled is
 * only stored and exposed.
 */
class SlideSpecFactoryImpl(override val isEnabled: Boolean, val specFactory: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>) : SlideSpecFactory {
    override fun spec(from: Long, to: Long): FiniteAnimationSpec<IntSize> {
        // Each Long is rewrapped as an IntSize as it stands, so callers must pass values already
        // packed as IntSize.
        return specFactory(IntSize(from), IntSize(to))
    }
}
