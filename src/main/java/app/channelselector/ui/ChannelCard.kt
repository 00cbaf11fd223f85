package app.channelselector.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.common.NavigationModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import channelselector.ChannelSelectorLivePlug
import channelselector.ChannelSelectorPlug
import channelselector.ChannelUiModel
import channelselector.TelteRoPromotionUiModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/** Where a plug leads when clicked; a region promotion leads nowhere. */
internal val ChannelSelectorPlug.navigation: NavigationModel?
    get() = when (this) {
        is ChannelUiModel -> navigationModel
        is ChannelSelectorLivePlug -> navigationModel
        else -> null
    }

/**
 * One 16:9 card of a channel selector row showing the plug's title. The card is lighter while it
 * is focused and dimmer while another card of its row is.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelCard(
    channel: ChannelSelectorPlug,
    rowHasFocus: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var focused by remember { mutableStateOf(false) }
    val title = when (channel) {
        is ChannelUiModel -> channel.channelTitle
        is ChannelSelectorLivePlug -> channel.contentTitle
        is TelteRoPromotionUiModel -> channel.promotionTextLegacy
        else -> ""
    }
    Box(
        modifier = modifier
            .width(275.dp)
            .aspectRatio(16f / 9f)
            .onFocusChanged { state ->
                focused = state.isFocused
                onFocusChanged(state.isFocused)
            }
            .selrilixBackground(8.dp) {
                when {
                    focused -> light
                    rowHasFocus -> mediumDark40
                    else -> medium
                }
            }
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(LocalNrkDimensions.current.nrkSmall),
            style = TypographyStyles.cache.current.headline,
        )
    }
}
