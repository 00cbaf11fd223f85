/*
 * Fades content in and slides it from a vertical offset to rest, changing only drawing and not
 * layout. Two remembered animatables are started after the same delay by effects keyed on y. The
 * graphics layer reads their current values.
 */
package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Easings
import app.theme.dpToPx

/**
 * A zero offset means only the fade is visible.
 */
fun slideUpAndFadeInDefault(): Modifier =
    Modifier.slideUpAndFadeIn(
        delayMillis = 0,
        y = 0.dp,
    )

@JvmName("slideUpAndFadeIn")
fun Modifier.slideUpAndFadeIn(
    delayMillis: Int,
    y: Dp,
): Modifier =
    this.composed {
        val ySize = dpToPx(y)
        val opacity = remember { Animatable(0f) }
        // The start offset is captured on first composition only.
        val offsetY = remember { Animatable(ySize) }

        LaunchedEffect(y) {
            opacity.animateTo(1f, tween(400, delayMillis, androidx.compose.animation.core.FastOutSlowInEasing))
        }

        LaunchedEffect(y) {
            offsetY.animateTo(0f, tween(600, delayMillis, Easings.easeOutEmphasized))
        }

        graphicsLayer {
            alpha = opacity.value
            translationY = offsetY.value
        }
    }
