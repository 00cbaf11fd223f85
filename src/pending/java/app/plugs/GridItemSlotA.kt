/*
 * Renders one grid cell of TrackedPlug items. The index picks the item, the item's column picks
 * its horizontal padding, and the index split by columnCount feeds the poster sizing.
 * GridItemSlotA holds the items, layout values and callbacks that invoke reads on each call.
 */
package app.plugs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.plug.TrackedPlug
import app.plug.ui.LivePlugUi
import app.section.LandscapeLogoSection
import app.section.PlugsProvider
import kotlinx.collections.immutable.ImmutableList
import modifiers.conditional

@Composable
internal operator fun GridItemSlotA.invoke(i: Int) {
    val item = items[i]
    val columnCount = columnCount
    // columnCount must be above zero, because Int remainder by zero throws; with 3 columns, index
    // 5 is column 2, which is the last column.
    val column = i % columnCount

    // The first column pads its start (and its end when it is the only column), the last column pads its end.
    val spacing = itemSpacing
    val itemPadding = when (column) {
        // With one column, 0 equals columnCount - 1, but this branch matches first, so it has to
        // add the end padding itself.
        0 -> PaddingValues(start = spacing, end = if (columnCount == 1) spacing else 0.dp)
        columnCount - 1 -> PaddingValues(end = spacing)
        else -> PaddingValues()
    }

    val (width, height) = i.divideWithRemainder(columnCount)
    // The cast throws ClassCastException unless itemProvider is a LandscapeLogoSection.
    val plugSize = (itemProvider as LandscapeLogoSection).plugSize
    LivePlugUi(
        livePlug = item,
        plugSize = plugSize,
        onClick = itemContent,
        onPlayClick = trailerContent,
        modifier = Modifier.padding(itemPadding).conditional(animateItems) {
            calculateTvPosterSize(width, height, 0.4f)
        },
    )
}

internal class GridItemSlotA(
    val items: ImmutableList<TrackedPlug>,
    val columnCount: Int,
    val itemSpacing: Dp,
    val itemProvider: PlugsProvider,
    val itemContent: (Int) -> Unit,
    val trailerContent: (Int) -> Unit,
    val animateItems: Boolean,
)
