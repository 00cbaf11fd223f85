/*
 * Renders one pager page as the program row of the channel at that page index, forwarding both
 * click callbacks and filling the width.
 */
package epg.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun PagerScope.ChannelPager(
    page: Int,
    channelList: ImmutableList<SimpleChannelEpgItemUiModel>,
    itemContent: (SimpleChannelEpgItemUiModel, EpgItem) -> Unit,
    compoundContent: (SimpleChannelEpgItemUiModel, EpgItem) -> Unit
)
{
    // page must lie in 0 until channelList.size, or this lookup throws.
    val channel = channelList[page]
    renderProgramRow(
        channelItem = channel,
        itemContent,
        compoundContent,
        modifier = Modifier.fillMaxWidth()
    )
}
