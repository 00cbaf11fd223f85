/*
 * Fades content in and slides it into place once, on first composition: alpha animates from 0 to 1
 * while a vertical offset, starting at delta dp run through dpToPx, animates to 0, both applied by
 * a graphics layer chained after the given modifier.
 */
package feature.login.profile

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.theme.dpToPx
import androidx.compose.ui.unit.dp

class AlphaPulseModifier(private val delta: Float) {
    @Composable
    operator fun invoke(background: Modifier): Modifier {
        val animTarget = dpToPx(delta.dp)
        val current = remember { Animatable(0.0f) }
        // Remembered, so a later change of delta does not restart the slide.
        val target = remember { Animatable(animTarget) }
        LaunchedEffect(Unit) {
            current.animateTo(1.0f)
        }
        LaunchedEffect(Unit) {
            target.animateTo(0.0f)
        }
        return background.then(
            Modifier.graphicsLayer {
                alpha = current.value
                translationY = target.value
            }.animateContentSize()
        )
    }
}
