package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/** Draws the element at [factor] times its size (1 leaves it as it is). */
fun Modifier.withFactor(factor: Float): Modifier = graphicsLayer {
    scaleX = factor
    scaleY = factor
}
