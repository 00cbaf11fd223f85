/*
 * Draws one selectable tab per channel, where a tab's position in the list is the pager page it
 * opens. The current pager page decides which tab is marked selected and drawn opaque. A tap
 * launches an animated scroll in the supplied coroutine scope. Each tab shows the channel's icon
 * when one is set and otherwise its title.
 */
package epg.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tabs are emitted straight into the caller's layout with no row container, so the caller decides
 * how they are arranged.
 */
@Composable
internal fun ChannelTabRow(
    channels: ImmutableList<SimpleChannelEpgItemUiModel>,
    pagerState: PagerState,
    eventSink: CoroutineScope
) {
    // Reading pagerState.currentPage here recomposes the tabs whenever the page changes, which
    // keeps selection and opacity in step with swipes.
    channels.forEachIndexed { index, channel ->
        val selected = index == pagerState.currentPage
        // Scrolls the pager to the tab's channel
        val onRowPress = remember(eventSink, pagerState, index) {
            { eventSink.launch { pagerState.animateScrollToPage(index) } }
        }
        // The tab is built enabled, so taps on the tab fire onClick.
        Tab(
            selected = selected,
            onClick = {
                onRowPress()
            },
            modifier = Modifier.alpha(
                if (index == pagerState.currentPage) {
                    // The tab for the current page is fully opaque, and every other tab is dimmed
                    // to half opacity.
                    1.0f
                } else {
                    0.5f
                }
            ),
            enabled = true,
            content = {
                if (channel.iconRes != null) {
                    // The title doubles as the icon's accessibility description, and the bottom
                    // padding comes from the theme's extra-small dimension.
                    Image(
                        painter = painterResource(channel.iconRes),
                        contentDescription = channel.channelTitle,
                        modifier = Modifier
                            .size(70.dp)
                            .padding(
                                bottom = LocalNrkDimensions.current.nrkExtraSmall
                            ),
                        contentScale = ContentScale.FillWidth
                    )
                } else {
                    // Fallback used only when the channel has no icon resource.
                    Text(
                        text = channel.channelTitle
                    )
                }
            }
        )
    }
}
