/*
 * Sets a graphics layer's alpha to the stored value when invoked.
 */
package app.onboarding.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLambda(
    private val alpha: Float
) : (Any) -> Unit {
    override fun invoke(p: Any) {
        (p as GraphicsLayerScope).alpha = alpha
    }
}
