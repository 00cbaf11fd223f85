package placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.shimmer.shimmerPulse

/**
 * Pulses the shimmer in the given shape while [visible]; otherwise the modifier is left as it is.
 */
fun Modifier.shimmer(visible: Boolean, shape: () -> Shape): Modifier =
    if (visible) shimmerPulse(shape()) else this
