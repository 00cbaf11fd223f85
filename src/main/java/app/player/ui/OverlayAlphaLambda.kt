package app.player.ui
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * contentAlpha is read on every call, so the layer follows its current value.
 */
class OverlayAlphaLambda(
    @JvmField val state: TrailerTransitionState,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val graphicsLayer = p1 as GraphicsLayerScope
        graphicsLayer.alpha = state.contentAlpha.floatValue
        return Unit
    }
}
