package app.favorites.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Vertical offset from the bounce scale times the negated [sign], plus the offset value. */
class AvatarBounceOffset(private val sign: Int, private val state: AvatarAnimationState) :
    (Density) -> IntOffset {
        override fun invoke(density: Density): IntOffset {
            // Each term is rounded separately, e.g. sign 1, bounceScale 2.6, offset 1.5 gives -3 +
            // 2 = -1.
            val pixels =
                (-sign * state.bounceScale.value).roundToInt() +
                    state.offset.value.roundToInt()
            return IntOffset(0, pixels)
        }
    }
