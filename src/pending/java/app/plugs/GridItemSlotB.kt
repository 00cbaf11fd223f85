/*
 * Renders one grid cell of LandscapePlug items through renderPlug. Padding is chosen by column,
 * and poster sizing comes from the index split by columnCount. GridItemSlotB supplies the items,
 * spacing, provider and callbacks that invoke reads.
 */
package app.plugs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.plug.LandscapePlug
import app.plug.ui.renderPlug
import app.section.PlugsProvider
import app.section.PortraitSection
import kotlinx.collections.immutable.ImmutableList
import modifiers.conditional

@Composable
internal operator fun GridItemSlotB.invoke(i: Int) {
    val item = items[i]
    val columnCount = columnCount
    // Index i must lie within items, and columnCount must be above zero; with 4 columns, index 4
    // is column 0 and gets start padding.
    val column = i % columnCount

    // The first column pads its start (and its end when it is the only column), the last column pads its end.
    val spacing = itemSpacing
    val itemPadding = when (column) {
        0 -> PaddingValues(start = spacing, end = if (columnCount == 1) spacing else 0.dp)
        columnCount - 1 -> PaddingValues(end = spacing)
        else -> PaddingValues()
    }

    val (width, height) = i.divideWithRemainder(columnCount)
    // Requires a PortraitSection provider, otherwise the cast throws.
    val plugSize = (itemProvider as PortraitSection).plugSize
    item.renderPlug(
        plugSize = plugSize,
        onClick = itemContent,
        onPlayClick = trailerContent,
        modifier = Modifier.padding(itemPadding).conditional(animateItems) {
            // Unlike the sizing calls in the other slots, this one passes no third argument.
            calculateTvPosterSize(width, height)
        },
        null,
    )
}

internal class GridItemSlotB(
    val items: ImmutableList<LandscapePlug>,
    val columnCount: Int,
    val itemSpacing: Dp,
    val itemProvider: PlugsProvider,
    val itemContent: (Int) -> Unit,
    val trailerContent: (Int) -> Unit,
    val animateItems: Boolean,
)
