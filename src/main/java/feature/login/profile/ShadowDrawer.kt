/*
 * Fills the draw area with a rounded rect colored primary for an active identity or secondary
 * otherwise, blended toward the background by alphaState (0 keeps the base color, 1 gives the
 * background); states are read at draw time, so changes need no new drawer.
 */
package feature.login.profile

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.lerp

class ShadowDrawer(private val themeState: Profile.Adult, private val alphaState: State<Float>, private val radius: Float, private val shadowColorState: State<ColorScheme>) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val baseColor = if (themeState.displayAsActiveIdentity) shadowColorState.value.primary else shadowColorState.value.secondary
        val finalColor = lerp(baseColor, shadowColorState.value.background, alphaState.value)
        drawScope.drawRoundRect(finalColor, cornerRadius = CornerRadius(radius, radius))
    }
}
