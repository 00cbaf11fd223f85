package app.player.sheet

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.trailer.TrailerTransitionStatePortable

/**
 * Graphics layer block setting the alpha from the transition state's scale value.
 */
class GraphicsLayerAlphaLambda(
    val state: TrailerTransitionStatePortable,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(s: GraphicsLayerScope) {
        // Alpha is read inside the layer block, so scale changes update the layer without
        // recomposing.
        s.alpha = state.scale.floatValue
    }
}
