/*
 * Maps a SelrilixComposeColors palette to its medium shade; ShimmerHighlightColor picks the light
 * shade instead.
 */
package app.ui.details

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ShimmerBaseColor : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixShimmerPulseAnimation: SelrilixComposeColors): Color = selrilixShimmerPulseAnimation.medium
}
