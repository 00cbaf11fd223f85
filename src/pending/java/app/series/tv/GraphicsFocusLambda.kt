/*
 * Puts two unrelated blocks behind one invoke. Index 0 acts as a graphics-layer block that copies
 * the view model's two scale animation values into the layer and sets ModulateAlpha compositing.
 * Any other index clears both restore flags of a FocusRestoreState, but only while it reports that
 * it is restoring. The captured value must be the type that its branch casts to.
 */
package app.series.tv

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import focusrestore.FocusRestoreState
import topcontent.ContentTopViewModel

/**
 * Graphics layer block (index 0) and focus restorer block (any other index) over [captured].
 */
class TvPlaybackControls_kt__TvPlayerControlsScaffoldKt(
    val index: Int,
    val captured: Any?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val captured = this.captured
        when (index) {
            0 -> {
                val scope = value as GraphicsLayerScope
                val viewModel = captured as ContentTopViewModel
                scope.scaleX = viewModel.scaleXAnimation.value
                scope.scaleY = viewModel.scaleYAnimation.value
                scope.compositingStrategy = CompositingStrategy.ModulateAlpha
                return Unit
            }
            else -> {
                val state = captured as FocusRestoreState
                // When no restore is under way, both flags are left untouched.
                if (state.isRestoring()) {
                    state.restoreRequested.value = false
                    state.restoreInProgress.value = false
                }
                FocusRequester.Default
                return Unit
            }
        }
    }
}
