/*
 * Draws the content clipped to its bounds and scaled uniformly by one state value, then paints a
 * rectangle in the theme's darkBlack50 color over it whose alpha falls as the other state value
 * rises.
 */
package app.plug.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import app.theme.SelrilixComposeColors

class PlugOverlayDrawer(
    private val config: SelrilixComposeColors,
    private val scrollOffsetState: State<Float>,
    private val overlayAlphaState: State<Float>,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.clipRect {
            drawScope.scale(scrollOffsetState.value) {
                drawScope.drawContent()
            }
        }
        // An overlay value of 1 gives alpha 0, so no shading; a value of 0 gives full alpha.
        drawScope.drawRect(config.darkBlack50, alpha = 1.0f - overlayAlphaState.value)
    }
}
