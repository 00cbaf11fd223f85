/*
 * Draws an empty box clipped to the given shape and filled with the half-transparent scrim colour
 * from ScrimColorProvider.
 */
package app.ui.placement

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun EpisodeImageFadeOverlay(
    modifier: Modifier,
    cornerSize: Shape,
) {
    Box(
        modifier =
            modifier
                .aspectRatio(ratio = 1.77f)
                .clip(cornerSize)
                .selrilixBackground(0.dp, ScrimColorProvider)
                .testTag("EpisodeImageFadeOverlay"),
    )
}
