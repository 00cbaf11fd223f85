package app.colorful

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import channelselector.ChannelSelectorLivePlug

/**
 * Live plug tile with a 16:9 image and a one-line title.
 */
@Composable
fun PlugCard(
    plug: ChannelSelectorLivePlug,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val liveOverlay = plug.liveProgram.toLiveOverlayUiModel()
    drawBasePlug(
        modifier = modifier,
        aspectRatio = 16f / 9f,
        imageContent = PlugBody(plug = plug, overlay = liveOverlay),
        titleContent = PlugTitle(plug = plug),
        contentDescription = listOfNotNull(liveOverlay?.text, plug.contentTitle).joinToString(". "),
        onClick = onClick.takeIf { liveOverlay.isEmpty },
    )
}
