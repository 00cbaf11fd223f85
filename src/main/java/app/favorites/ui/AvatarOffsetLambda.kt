package app.favorites.ui

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntOffset
import app.focus.FocusRequesters

/**
 * Offset and focus lambdas selected by [kind].
 */
class AvatarOffsetLambda private constructor(
    private val kind: Int,
    private val size: Int,
    private val state: Any,
) : (Any?) -> Any {

    /** Offsets upward by [size] times the scale value of [state]. */
    constructor(size: Int, state: AvatarAnimationState) : this(0, size, state)

    /**
     * Calls [FocusRequesters.clearFocusAt] with [index] when the focus state is focused.
     * Value = [FocusState].
     */
    constructor(focusRequesters: FocusRequesters, index: Int) : this(1, index, focusRequesters)

    override fun invoke(value: Any?): Any =
        when (kind) {
            0 -> {
                // Negative so a larger scale moves the content upward, e.g. size 40 and scale 0.53
                // give -21.2, truncated to -21.
                val offset = -(size * (state as AvatarAnimationState).scale.value)
                IntOffset(0, offset.toInt())
            }

            else -> {
                // Only a gain of focus clears focus at index; losing focus does nothing.
                val focusState = value as FocusState
                if (focusState.isFocused) {
                    (state as FocusRequesters).clearFocusAt(size)
                }
                // Unit satisfies the Any return type for the focus callback.
                Unit
            }
        }
}
