/*
 * Draws the picture half of a plug. The plug's image fills a Box, and when a live overlay model is
 * given, LiveOverlay is laid over it at full width and shares the plug's interaction source.
 */
package app.channelselector.ui

import channelselector.ChannelSelectorLivePlug
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.LiveOverlay
import app.ui.compose.NrkImage as NetworkImage
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PlugImageContent(
    val plug: ChannelSelectorLivePlug,
    val item: LiveOverlayUiModel?,
    val interactionSource: MutableInteractionSource,
) {
    @Composable
    operator fun invoke(
        modifier: Modifier,
    ) {
        Box(
            modifier = modifier,
        ) {
            NetworkImage(
                plug.image,
                null,
            )

            // Box draws its children in order, so the overlay sits on top of the image; with a
            // null model only the image shows.
            item?.let { liveOverlayUiModel ->
                LiveOverlay(
                    uiModel = liveOverlayUiModel,
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    interactionSource,
                )
            }
        }
    }
}
