/*
 * Builds a modifier spanning 80% of the available width that pulses with shimmer in the theme's
 * large shape.
 */
package app.plug.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shimmer.shimmerPulse
import app.theme.LocalShapes

private class FractionWidthModifier : @Composable () -> Modifier {
    companion object { val instance = FractionWidthModifier() }

    @Composable
    override fun invoke(): Modifier {
        // Shapes are read from composition, so the modifier is rebuilt on each call instead of
        // stored.
        val shape = LocalShapes.current

        return Modifier
            .fillMaxWidth(0.8f)
            .shimmerPulse(shape = shape.large)
    }
}
