/*
 * Renders one grid cell of SimplePlug items through PlugUi, with padding chosen by column and
 * poster sizing taken from the index split by columnCount. Unlike the other slot holders,
 * GridItemSlotE has no provider, so no size is read or cast.
 */
package app.plugs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.plug.SimplePlug
import app.plug.ui.PlugUi
import kotlinx.collections.immutable.ImmutableList
import modifiers.conditional

@Composable
internal operator fun GridItemSlotE.invoke(i: Int) {
    val item = items[i]
    val columnCount = columnCount
    // columnCount must be positive; with 1 column every index is column 0 and gets both start and
    // end padding.
    val column = i % columnCount

    // The first column pads its start (and its end when it is the only column), the last column pads its end.
    val spacing = itemSpacing
    val itemPadding = when (column) {
        0 -> PaddingValues(start = spacing, end = if (columnCount == 1) spacing else 0.dp)
        columnCount - 1 -> PaddingValues(end = spacing)
        else -> PaddingValues()
    }

    val (width, height) = i.divideWithRemainder(columnCount)
    // The click and play callbacks reach PlugUi unchanged.
    PlugUi(
        plug = item,
        onClick = itemContent,
        onPlayClick = trailerContent,
        modifier = Modifier.padding(itemPadding).conditional(animateItems) {
            calculateTvPosterSize(width, height, 0.6f)
        },
    )
}

internal class GridItemSlotE(
    val items: ImmutableList<SimplePlug>,
    val columnCount: Int,
    val itemSpacing: Dp,
    val itemContent: (Int) -> Unit,
    val trailerContent: (Int) -> Unit,
    val animateItems: Boolean,
)
