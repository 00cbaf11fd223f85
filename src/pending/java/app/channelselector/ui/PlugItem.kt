package app.channelselector.ui

import app.di.providers.ExplanationTextBlock.Companion.rememberLiveOverlay
import Xc.BasePlug
import Xc.isPlayable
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
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    // The description is shown only while this item holds focus.
    val descriptionVisibleState = interactionSource.collectIsFocusedAsState()

    val item = rememberLiveOverlay(plug.liveProgram)

    // For example, the label "Live" and the title "News" become "Live. News". A null label leaves
    // just the title.
    val contentDescription = listOfNotNull(item?.label, plug.contentTitle).joinToString(". ")
    // A null click action makes the plug non-clickable when the overlay says the item is not
    // playable.
    val clickAction = if (isPlayable(item)) onClick else null

    BasePlug(
        modifier = modifier,
        content = { imageModifier ->
            PlugImageContent(plug = plug, item = item, interactionSource = interactionSource)(imageModifier)
        },
        aspectRatio = 16f / 9f,
        description = {
            PlugDescriptionContent(plug = plug, descriptionVisibleState = descriptionVisibleState)()
        },
        contentDescription = contentDescription,
        onClick = clickAction,
        contentIndex = plug.contentIndex,
        interactionSource = interactionSource,
    )
}
