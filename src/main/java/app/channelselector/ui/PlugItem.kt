/*
 * Builds one channel plug from its image and description parts on top of drawBasePlug. A single
 * remembered interaction source ties them together: its focus state drives the description's
 * visibility. The same source also goes to the image's overlay and to drawBasePlug.
 */
package app.channelselector.ui

import app.ui.compose.rememberLiveOverlayUiModel as rememberLiveOverlay
import app.ui.compose.drawBasePlug
import app.ui.compose.allowsClick as isPlayable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import channelselector.ChannelSelectorLivePlug

@Composable
fun PlugItem(
    plug: ChannelSelectorLivePlug,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // remember keeps one source across recompositions, so the collected focus state keeps tracking
    // the same source.
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    val descriptionVisibleState = interactionSource.collectIsFocusedAsState()

    val item = rememberLiveOverlay(plug.liveProgram)

    // Nulls are dropped before joining: overlay text "Live" and title "News" give "Live. News",
    // and with no overlay the result is just "News".
    val contentDescription = listOfNotNull(item?.text, plug.contentTitle).joinToString(". ")
    // drawBasePlug gets a null click action whenever isPlayable rejects the overlay model.
    val clickAction = if (isPlayable(item)) onClick else null

    drawBasePlug(
        modifier = modifier,
        image = {
            PlugImageContent(plug = plug, item = item, interactionSource = interactionSource)(Modifier.fillMaxSize())
        },
        aspectRatio = 16f / 9f,
        info = {
            PlugDescriptionContent(plug = plug, descriptionVisibleState = descriptionVisibleState)()
        },
        description = contentDescription,
        onClick = clickAction,
        interactionSource = interactionSource,
    )
}
