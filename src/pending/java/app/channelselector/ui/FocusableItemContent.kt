/*
 * Renders one entry of a channel selector row inside a lazy list and picks a card by the item's
 * runtime type: a program card, a 16:9 promotion panel or a live plug item. Every branch starts
 * from one base modifier built from the category, the index and the focus callback.
 */
package app.channelselector.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import channelselector.ChannelSelectorLivePlug
import channelselector.ChannelSelectorPlug
import channelselector.ChannelSelectorUiState
import channelselector.ChannelUiModel
import app.colorful.ColorfulButtonPanel
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.modifiers.ignoreChildrenBringIntoView
import channelselector.TelteRoPromotion

@Composable
fun LazyItemScope.FocusableItemContent(
    items: List<ChannelSelectorPlug>,
    categoryIndex: Int,
    index: Int,
    onFocus: (index: Int, model: ChannelSelectorPlug) -> Unit,
    uiState: ChannelSelectorUiState.Content,
    onSelect: (ChannelSelectorPlug) -> Unit,
    onDismiss: () -> Unit,
    onPromotionClick: () -> Unit,
    focusedState: MutableState<Boolean>,
) {
    // index must lie within items, otherwise this throws IndexOutOfBoundsException.
    val item = items[index]
    // Tags the item with its category and index pair for focus handling. onFocusChanged fires on
    // any focus change, including focus loss, so onFocus receives the index and item then too.
    val modifier = Modifier
        .focusContentIndex(categoryIndex to index)
        .onFocusChanged { onFocus(index, item) }
    when (item) {
        is ChannelUiModel -> {
            // Both click and long click select the channel. onDismiss is passed only when
            // showRegionPickerDialogOnFocus is set, otherwise null. The indicator shows only for
            // an active channel while focusedState is false.
            ProgramCard(
                plug = item,
                expanded = uiState.expanded,
                onSelect = { onSelect(item) },
                onDismiss = if (item.showRegionPickerDialogOnFocus) onDismiss else null,
                onLongClick = { onSelect(item) },
                showIndicator = !focusedState.value && item.isActive,
                modifier = modifier
                    .width(275.dp)
                    .ignoreChildrenBringIntoView(),
            )
        }
        is TelteRoPromotion -> {
            // A click dismisses first and then runs the promotion handler. At 275dp wide, the 16:9
            // ratio gives a height of about 154.7dp.
            ColorfulButtonPanel(
                plug = item,
                onClick = {
                    onDismiss()
                    onPromotionClick()
                },
                // 16:9 card
                modifier = modifier
                    .width(275.dp)
                    .aspectRatio(1.7777778f),
            )
        }
        is ChannelSelectorLivePlug -> {
            // Live plugs use a narrower 204dp card with no dismiss handling.
            PlugItem(
                item = item,
                onSelect = { onSelect(item) },
                modifier = modifier.width(204.dp),
            )
        }
    }
}
