/*
 * Renders one row of the search plug grid, chosen from items by index, as plugs of equal weight,
 * with empty boxes filling any missing columns. Each plug gets a click action and an impression
 * action, both remembered and built from the row callbacks. A spacer follows every row except the
 * last, so the rows are separated without a trailing gap.
 */
package app.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import search.model.ContentItem
import search.model.SeriesProgramsOrCollection
import search.model.TitledItem
import app.theme.LocalNrkDimensions

@Composable
fun LazyItemScope.SearchPlugRowItems(
    items: ImmutableList<ImmutableList<SeriesProgramsOrCollection>>,
    rowPadding: PaddingValues,
    itemCount: Int,
    onRowClick: Function1<TitledItem, Unit>,
    onRowSelect: Function1<ContentItem, Unit>,
    index: Int,
) {
    // index must lie within items, because an index out of range makes the list lookup throw.
    val rowItems = items[index]
    Row(
        modifier =
            Modifier
                .padding(rowPadding)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing),
    ) {
        // Slots left over when the row holds fewer items than there are columns
        val emptySlots = itemCount - rowItems.size
        for (rowItem in rowItems) {
            // Keying remember on the callback and the item keeps the same action instance across
            // recompositions until one of them changes.
            val onClick = remember(onRowClick, rowItem) { RowSelectAction(onRowClick, rowItem) }
            // onRowSelect is wired to the impression handler rather than to the click.
            val onSelect = remember(onRowSelect, rowItem) { RowClickAction(onRowSelect, rowItem) }
            SearchPlug(
                title = rowItem.title,
                images = rowItem.images,
                modifier = Modifier.weight(1f),
                showLabel = rowItem.isCollection,
                onClick = onClick,
                onImpression = onSelect,
            )
        }
        // Filler boxes use the same 16:9 ratio and weight as the plugs. For example, with
        // itemCount 3 and 2 items each plug still takes a third of the width. If there are more
        // items than itemCount, emptySlots is negative and repeat adds no boxes.
        repeat(emptySlots) {
            Box(
                modifier =
                    Modifier
                        .aspectRatio(16f / 9f)
                        .weight(1f),
            )
        }
    }
    // With 3 rows, rows 0 and 1 get the gap below them and row 2 does not.
    if (index < items.lastIndex) {
        Spacer(
            modifier = Modifier
                .size(
                    LocalNrkDimensions.current.nrkSmall,
                ),
        )
    }
}
