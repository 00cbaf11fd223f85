/*
 * Renders one grid cell of PlugIdentity items through renderExplanation, taking the size value
 * from the section's explanation property rather than a plugSize field. Padding follows the
 * column, and poster sizing follows the index split by columnCount.
 */
package app.plugs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.plug.PlugIdentity
import app.plug.ui.renderExplanation
import app.section.EditorialSection
import app.section.PlugsProvider
import kotlinx.collections.immutable.ImmutableList
import modifiers.conditional

@Composable
internal operator fun GridItemSlotD.invoke(i: Int) {
    val item = items[i]
    val columnCount = columnCount
    // Columns count from zero; with 5 columns, index 7 is column 2, a middle column, so it gets no
    // padding.
    val column = i % columnCount

    // The first column pads its start (and its end when it is the only column), the last column pads its end.
    val spacing = itemSpacing
    val itemPadding = when (column) {
        0 -> PaddingValues(start = spacing, end = if (columnCount == 1) spacing else 0.dp)
        columnCount - 1 -> PaddingValues(end = spacing)
        else -> PaddingValues()
    }

    val (width, height) = i.divideWithRemainder(columnCount)
    // itemProvider must be an EditorialSection, or the cast throws.
    val plugSize = (itemProvider as EditorialSection).explanation
    item.renderExplanation(
        plugSize = plugSize,
        onClick = itemContent,
        onPlayClick = trailerContent,
        modifier = Modifier.padding(itemPadding).conditional(animateItems) {
            calculateTvPosterSize(width, height, 0.6f)
        },
    )
}

internal class GridItemSlotD(
    val items: ImmutableList<PlugIdentity>,
    val columnCount: Int,
    val itemSpacing: Dp,
    val itemProvider: PlugsProvider,
    val itemContent: (Int) -> Unit,
    val trailerContent: (Int) -> Unit,
    val animateItems: Boolean,
)
