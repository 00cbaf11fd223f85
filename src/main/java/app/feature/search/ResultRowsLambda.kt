/*
 * Draws one row of the popular search grid as equal-width cells, each holding a result plug, a
 * loading placeholder or nothing, followed by a spacer one grid spacing tall.
 */
package app.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import search.model.Plug
import app.theme.LocalNrkDimensions

// One row of the popular search grid; cells past the end of the row stay empty so the columns keep their width
@Composable
internal fun PopularSearchRow(
    row: List<Plug>,
    columns: Int,
    onSearchResultClick: (Plug.ResultPlug) -> Unit
) {
    Row(horizontalArrangement = Arrangement.Absolute.spacedBy(LocalNrkDimensions.current.gridSpacing)) {
        // The loop runs to the column count, not the row size, so a row holding 1 plug with 3
        // columns still gets 3 cells.
        for (column in 0 until columns) {
            val item = row.getOrNull(column)
            // Each Box has weight 1f, so cells share the row width equally once the gaps between
            // them are taken out.
            Box(Modifier.weight(1f)) {
                when (item) {
                    is Plug.ResultPlug -> SearchPlug(
                        item.title,
                        item.images,
                        showLabel = false,
                        onClick = { onSearchResultClick(item) }
                    )
                    is Plug.ShimmerPlug -> SearchPlugPlaceholder()
                    null -> {}
                }
            }
        }
    }
    Spacer(Modifier.height(LocalNrkDimensions.current.gridSpacing))
}
