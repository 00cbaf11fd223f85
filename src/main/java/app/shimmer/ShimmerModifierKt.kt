package app.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import no.renrolor.tv.core.ui.compose.modifiers.shimmerPulse

/**
 * Pulses mediumDark40 over a medium background; both colours are passed as lambdas, so they are
 * read at draw time.
 */
fun Modifier.shimmerPulse(
    shape: Shape
): Modifier = shimmerPulse(
    targetColor = {
        mediumDark40
    },
    backgroundColor = {
        medium
    },
    shape = shape
)
