/*
 * Returns per-index content for a lazy list of seasons. Each entry is tied to the bring-into-view
 * and focus requesters at its index, and it reports focus changes through SeasonFocusCallback. An
 * expandable season is clickable and calls ExpandSeasonCallback; any other season is only
 * focusable. Its semantics are replaced by SeasonSemantics. The gap below it is larger for the
 * all-episodes entry.
 */
package app.bottomsheet

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.accessibility.listItemInfo
import epg.SeasonId
import app.series2.SeasonNode
import app.theme.LocalDimensions
import app.ui.compose2.requesterAt

fun TabItemContent(
    items: List<SeasonNode.Season>,
    requesters: List<BringIntoViewRequester>,
    focusRequesters: List<FocusRequester>,
    selectedState: MutableState<Boolean>,
    onSelect: (Int) -> Unit,
    onExpand: (Int) -> Unit,
    context: Context,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val selected = item.isSelected
    val modifier = listItemInfo(1, index, Modifier.bringIntoViewRequester(requesters[index]))
        .focusRequester(focusRequesters.requesterAt(index))
        .onFocusChanged(SeasonFocusCallback(item, onSelect, selectedState))
        .then(
            if (item.isExpandable) {
                // With indication set to null, clickable draws no press effect. The item's look
                // depends only on the selected and focused values passed to SeasonNavigationItem.
                Modifier.clickable(
                    interactionSource,
                    indication = null,
                    onClickLabel = "for \u00e5 se flere sesonger",
                    onClick = ExpandSeasonCallback(onExpand, item)
                )
            } else {
                Modifier.focusable(interactionSource = interactionSource)
            }
        )

    SeasonNavigationItem(
        item,
        selected,
        focused,
        modifier.clearAndSetSemantics(SeasonSemantics(item, context, index, onSelect))
    )

    if (item.title == SeasonId.ALL_EPISODES_SEASON_KEY) {
        // The all-episodes entry is recognised by comparing its title with the key.
        Spacer(Modifier.height(LocalDimensions.current.spacingLarge))
    } else {
        Spacer(Modifier.height(LocalDimensions.current.spacingMedium))
    }
}
