/*
 * Holds two small function objects for search plugs. One clears focus and then forwards the
 * clicked item to a callback. The other copies two animation values onto a graphics layer each
 * time the layer block runs.
 */
package app.feature.search

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.GraphicsLayerScope
import search.model.TitledItem

/*
 * Clears focus and passes the clicked plug on.
 */

private class PlugHandler(
    private val focusManager: FocusManager,
    private val onClicked: Function1<TitledItem, Unit>
) : Function1<TitledItem, Unit> {
    override fun invoke(plug: TitledItem) {
        // With false the clear is not forced, so a component that captured focus keeps it; the
        // callback still runs afterwards.
        focusManager.clearFocus(false)
        onClicked.invoke(plug)
    }
}

/*
 * Applies the current values of two animations to the graphics layer.
 */

private class PlugAppearanceLayer(
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val translationY: Animatable<Float, AnimationVector1D>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // These values are read inside the layer block, so each animation frame sets the layer
        // from the current values.
        graphicsLayer.alpha = alpha.value
        graphicsLayer.translationY = translationY.value
    }
}
