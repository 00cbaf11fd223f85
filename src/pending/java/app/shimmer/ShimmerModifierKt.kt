package app.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShimmerPulseAnimation

/**
 * Light theme uses mediumDark40 and dark theme uses medium; both colours are passed as lambdas, so
 * they are read at draw time.
 */
fun Modifier.shimmerPulse(
    shape: Shape
): Modifier = selrilixShimmerPulseAnimation(
    colorLight = {
        mediumDark40
    },
    colorDark = {
        medium
    },
    shape = shape
)
