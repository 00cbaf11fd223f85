/*
 * Fills a lazy column with two items, the channel list followed by a footer. Both get the same
 * section, spacing, item content, click and retry callbacks, and the same selectedState object.
 * Only the list item also receives listState and scrollTarget.
 */
package app.channelselector.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import Kd.ChannelSelectorLivePlug
import Kd.ChannelsSuccessState

class PlugLazyColumnContent(
    private val section: ChannelsSuccessState,
    private val spacing: Float,
    private val itemContent: (ChannelSelectorLivePlug) -> Unit,
    private val onClick: () -> Unit,
    private val onRetry: () -> Unit,
    private val scrollTarget: FocusRequester,
    private val listState: MutableState<LazyListState?>,
    private val selectedState: MutableState<ChannelSelectorLivePlug?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // This item is added first, so the list comes before the footer in the column.
        lazyListScope.item {
            ChannelSelectorListItemContent(
                section = section,
                spacing = spacing,
                onClick = onClick,
                onRetry = onRetry,
                listState = listState,
                scrollTarget = scrollTarget,
                selectedState = selectedState,
                itemContent = itemContent,
            )
        }
        // The footer is a single lazy item, so it is composed as one unit rather than one item per
        // plug.
        lazyListScope.item {
            ChannelSelectorFooterContent(
                section = section,
                spacing = spacing,
                itemContent = itemContent,
                onClick = onClick,
                onRetry = onRetry,
                selectedState = selectedState,
            )
        }
    }
}
