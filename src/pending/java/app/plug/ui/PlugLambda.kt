/*
 * One callable class stands in for several lambdas, choosing its behaviour from kind on every
 * invoke and casting fn and input to the types that kind expects. Kind 0 stores a node's position,
 * kind 1 sets an icon colour in semantics, kind 2 turns a state into a vertical offset, and kind 3
 * drives a graphics layer from a trailer transition. Any other kind just calls fn.
 */
package app.plug.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import semantics.IconSemantics
import app.trailer.TrailerTransitionStatePortable

/**
 * Function object whose behaviour is selected by [kind]; [fn] holds what that behaviour works on.
 */
class PlugLambda(
    val kind: Int,
    val fn: Any,
) : (Any?) -> Any? {
    /**
     * Wraps a plain click callback; kind 4 has no branch of its own, so it falls through to else.
     */
    constructor(
        onClickListener: () -> Any?,
    ) : this(kind = 4, fn = onClickListener)

    /**
     * A kind paired with the wrong fn or input type fails only when invoked, with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? =
        when (this.kind) {
            0 -> {
                // Example: a node at root position (10, 20) with height 40 stores (30, 40).
                val layoutCoordinates = input as LayoutCoordinates
                // Half the node's height on both axes, relative to the root
                val halfHeight = layoutCoordinates.size.height / 2f
                (this.fn as MutableState<Offset>).value =
                    layoutCoordinates.localToRoot(Offset.Zero) + Offset(halfHeight, halfHeight)
                Unit
            }
            1 -> {
                val receiver = input as SemanticsPropertyReceiver
                val color = (this.fn as () -> Color)()
                with(IconSemantics) {
                    receiver.iconColor = color
                }
                Unit
            }
            // input is ignored here; a null state value gives IntOffset(0, 0).
            2 -> IntOffset(0, (this.fn as State<Int?>).value ?: 0)
            3 -> {
                val layerScope = input as GraphicsLayerScope
                val animationState = this.fn as TrailerTransitionStatePortable
                // Only scaleX follows the scale value; alpha tracks the transition progress.
                layerScope.scaleX = animationState.scale.value
                layerScope.alpha = animationState.progress.value
                Unit
            }
            else -> (this.fn as () -> Any?).invoke()
        }
}
