package app.channelselector.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.compose3.TonalCard
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import app.ui.compose.drawBasePlug
import channelselector.ChannelUiModel
import kotlinx.collections.immutable.toImmutableList

/**
 * One channel of the channel selector: the image of the programme on air over the channel's name,
 * what is on now and what comes next with its start time. A click plays the channel; the guide
 * button under a focused card (or, for a channel that forces it, under the card while its row has
 * no focus) opens the channel's programme guide through [onGuide].
 */
@Composable
fun ProgramCard(
    plug: ChannelUiModel,
    onSelect: () -> Unit,
    onLongClick: () -> Unit,
    onGuide: () -> Unit,
    rowHasFocus: Boolean,
    modifier: Modifier,
) {
    val images = remember(plug.imageUrls) { plug.imageUrls.toImmutableList() }
    var hasFocus by remember { mutableStateOf(false) }
    Column(modifier.onFocusChanged { hasFocus = it.hasFocus }) {
        drawBasePlug(
            modifier = Modifier.fillMaxWidth(),
            image = { NrkImage(images, null, Modifier.fillMaxSize()) },
            aspectRatio = 16f / 9f,
            info = {
                Column(Modifier.padding(top = LocalNrkDimensions.current.nrkSmall)) {
                    Text(plug.channelTitle, maxLines = 1, overflow = TextOverflow.Ellipsis, style = TypographyStyles.cache.current.headline)
                    // The "now" label is empty when the channel has no guide.
                    Text(
                        listOf(plug.nowPlayingText, plug.nowPlayingTitleText).filter { it.isNotEmpty() }.joinToString(": "),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TypographyStyles.cache.current.body,
                    )
                    if (plug.nextPlayingTitleText.isNotEmpty()) {
                        Text(
                            "${plug.nextStartTimeText} ${plug.nextPlayingTitleText}",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = TypographyStyles.cache.current.body,
                        )
                    }
                }
            },
            description = plug.channelTitle,
            onClick = onSelect,
            onLongClick = onLongClick,
        )
        if (hasFocus || (plug.forceShowEpgButtonIfSectionHasNoFocus && !rowHasFocus)) {
            TonalCard(onClick = onGuide, modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkSmall)) {
                Icon(painterResource(R.drawable.ic_program_guide), contentDescription = null)
            }
        }
    }
}
