/*
 * Dispatches on mode to one of two jobs: mode 0 applies the floating key transform to a graphics
 * layer, and any other mode moves focus to the item matching a selected key. The three constructor
 * slots are reinterpreted per mode, and each is cast to the type its mode expects on every call.
 */
package app.keyhole

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import items.KeyedItem
import keys.ItemKey

internal class KeyHoleGraphicsLambda(
    private val mode: Int,
    private val offsetOrSelected: Any?,
    private val progressOrRequesters: Any?,
    private val horizontalOffsetOrItems: Any?
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> transformKey(p1 as GraphicsLayerScope)
            else -> focusSelected(p1 as FocusEnterExitScope)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun transformKey(scope: GraphicsLayerScope) {
        with(scope) {
            // This is the same transform as the portrait key: translation and tilt both scale by
            // progress and pivot at the left middle.
            val progress = progressOrRequesters as State<Float>
            val verticalProgress = progress.value
            val floatingOffset = offsetOrSelected as State<Pair<Float, Float>>
            translationY = floatingOffset.value.first * verticalProgress
            translationX = (horizontalOffsetOrItems as State<Float>).value
            transformOrigin = TransformOrigin(0f, 0.5f)
            val tilt = -floatingOffset.value.second
            rotationZ = progress.value * tilt
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun focusSelected(scope: FocusEnterExitScope) {
        // Requesters must line up with items by index; if no item matches, the index is -1 and the
        // list lookup throws.
        val indexOfMatchingKey = (horizontalOffsetOrItems as Iterable<KeyedItem>)
            .indexOfFirst { it.key == (offsetOrSelected as State<ItemKey>).value }
        (progressOrRequesters as List<FocusRequester>)[indexOfMatchingKey]
            .requestFocus(scope.requestedFocusDirection)
    }
}
