/*
 * Draws a placeholder card that fills the width and shimmers in medium-shaped corners.
 */
package app.film.ui2

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalShapes
import no.renrolor.tv.core.ui.compose.modifiers.shimmerPulse
import androidx.compose.foundation.layout.Box

object ItemsContent {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77f)
                .shimmerPulse(
                    ShimmerPulseColorMapper(),
                    ShimmerBaseColorMapper(),
                    LocalShapes.current.medium
                )
        )
    }
}
