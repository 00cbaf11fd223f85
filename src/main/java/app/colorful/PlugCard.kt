/*
 * Draws a 16:9 live plug card by handing its image, title and description to drawBasePlug.
 */
package app.colorful

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import channelselector.ChannelSelectorLivePlug
import app.ui.compose.drawBasePlug
import app.ui.compose.isEmpty
import app.ui.compose.rememberLiveOverlayUiModel

@Composable
fun PlugCard(
    plug: ChannelSelectorLivePlug,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val liveOverlay = rememberLiveOverlayUiModel(plug.liveProgram)
    drawBasePlug(
        modifier = modifier,
        aspectRatio = 16f / 9f,
        image = { PlugBody(plug = plug, overlay = liveOverlay)() },
        info = { PlugTitle(plug = plug)() },
        description = listOfNotNull(liveOverlay?.text, plug.contentTitle).joinToString(". "),
        onClick = onClick.takeIf { liveOverlay.isEmpty },
    )
}
