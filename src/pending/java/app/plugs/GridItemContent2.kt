/*
 * Draws one cell of a lazy grid of overlay plugs. The item at the given index gets edge padding by
 * its column and is shown through showPlug with the section's size settings. When
 * shouldLoadOnlyCurrentPlug is true, a predicate built from the cell's row and column is applied
 * through a conditional modifier.
 */
package app.plugs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import modifiers.ConditionalModifiers
import app.plug.OverlayPlug
import app.plug.ui.showPlug
import app.section.PlugSizedSection
import app.section.PlugsProvider
import kotlinx.collections.immutable.ImmutableList

class GridItemContent2(
    val items: ImmutableList<OverlayPlug>,
    val columns: Int,
    val horizontalPadding: Float,
    val plugType: PlugsProvider,
    val onOverlayEvent: (Any?) -> Unit,
    val isCurrentPlugResolver: (Any?) -> Boolean,
    val shouldLoadOnlyCurrentPlug: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val item = items[index]

        val itemModifier =
            when {
                // With columns 3, index 3 pads the start, index 5 pads the end and index 4 gets
                // none; with one column every index lands here and pads both sides.
                index % columns == 0 ->
                    Modifier.padding(
                        start = horizontalPadding.dp,
                        end = if (columns == 1) horizontalPadding.dp else 0.dp,
                    )
                index % columns == columns - 1 ->
                    Modifier.padding(
                        end = horizontalPadding.dp,
                    )
                else -> Modifier
            }

        val (row, column) = gridCellOf(index, columns)
        // plugType must be a PlugSizedSection.Value, or this cast throws.
        val currentPlugType = plugType as PlugSizedSection.Value

        val isCurrentPredicate =
            remember(row, column) {
                SizeSupplierOne(row, column)
            }

        showPlug(
            data = item,
            plugType = currentPlugType.plugSize,
            mustShowName = currentPlugType.hideDescription,
            onOverlayEvent = onOverlayEvent,
            isCurrentPlugResolver = isCurrentPlugResolver,
            modifier =
                ConditionalModifiers.conditional(
                    modifier = itemModifier,
                    condition = shouldLoadOnlyCurrentPlug,
                    predicate = isCurrentPredicate,
                ),
        )
    }
}
