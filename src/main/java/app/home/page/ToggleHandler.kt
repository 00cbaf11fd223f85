package app.home.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.pages.FrontPageViewModel
import androidx.compose.ui.graphics.GraphicsLayerScope

/*
 * Retries loading the favorites and clears the given state; the received value is ignored.
 */

private class ToggleHandler(
    private val viewModel: FrontPageViewModel,
    private val isError: MutableState<Boolean?>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The Boolean argument is ignored, so any toggle value triggers a retry.
        viewModel.retryFavorites()
        // Reset to null rather than false, which leaves three states: null, true and false.
        isError.value = null
    }
}

/*
 * Scales the layer by the animated value while focused, otherwise keeps it at full size.
 */

private class FocusScaleLayer(
    private val isFocused: MutableState<Boolean>,
    private val focusedScale: State<Float>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val focused = isFocused.value
        // The focus state is read once for X and again for Y; both reads come from the same state,
        // so both axes normally scale together.
        graphicsLayer.scaleX = if (focused) focusedScale.value else 1.0f
        graphicsLayer.scaleY = if (isFocused.value) focusedScale.value else 1.0f
    }
}
