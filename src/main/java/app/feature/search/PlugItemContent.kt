/*
 * Builds one row of the recent plug list. It takes the plug at the given index, binds the click
 * callback to that plug in a remembered handler, and shows it as a search column item with a
 * delete button in its trailing content. A divider is only drawn between rows, never after the
 * final one.
 */
package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose3.SelrilixDivider
import app.theme.LocalNrkDimensions
import kotlinx.collections.immutable.ImmutableList
import search.model.RecentSearchPlug
import search.model.TitledItem

/**
 * Item content for recent plugs; every plug but the last is followed by a divider.
 */
@Composable
internal fun LazyItemScope.PlugItemContent(
    plugs: ImmutableList<RecentSearchPlug>,
    index: Int,
    onPlugClick: (TitledItem) -> Unit,
    padding: PaddingValues,
    onDelete: (RecentSearchPlug) -> Unit,
) {
    // The index comes from the lazy list's items count, so it stays within the bounds of plugs.
    val plug = plugs[index]
    // Remembered per callback and plug, so recomposition keeps the same handler instance.
    val onClick = remember(onPlugClick, plug) {
        PlugHandlerAction(onPlugClick, plug)
    }
    SearchColumnItem(
        uiModel = plug,
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(padding)
            .padding(vertical = LocalNrkDimensions.current.nrkSmall)
            .testTag("recentPlug"),
    ) {
        PlugDeleteButton(plug = plug, onDelete = onDelete)
    }
    // Example: with 3 plugs, size minus one is 2, so indices 0 and 1 get a divider and index 2
    // does not.
    if (index < plugs.size - 1) {
        SelrilixDivider(null, DividerContent, 0.dp, 0.dp)
    }
}
