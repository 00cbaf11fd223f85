/*
 * Fills a lazy row with one FocusableItemContent per plug in section.plugs, in list order. Every
 * item gets the same index from the constructor, not its own position, along with the shared
 * focusedState and callbacks.
 */
package app.channelselector.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import Kd.ChannelSelectorLivePlug

class PlugLazyRowContent(
    private val section: Kd.ChannelSelectorState.SuccessState,
    private val index: Int,
    private val itemContent: (Int, ChannelSelectorLivePlug) -> Unit,
    private val headerContent: (ChannelSelectorLivePlug) -> Unit,
    private val onSelect: () -> Unit,
    private val onLongClick: () -> Unit,
    private val focusedState: MutableState<Int?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so items are tracked by position; an empty plug list adds nothing to
        // the row.
        lazyListScope
            .items(section.plugs) { plug ->
                FocusableItemContent(
                    plug = plug,
                    index = index,
                    section = section,
                    itemContent = itemContent,
                    headerContent = headerContent,
                    onSelect = onSelect,
                    onLongClick = onLongClick,
                    focusedState = focusedState,
                )
            }
    }
}
