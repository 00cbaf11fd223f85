package app.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.SearchPlugItem
import app.theme.LocalDimensions

// One row of the popular search grid; cells past the end of the row stay empty so the columns keep their width
@Composable
internal fun PopularSearchRow(
    row: List<SearchPlugItem>,
    columns: Int,
    onSearchResultClick: (SearchPlugItem.Plug) -> Unit
) {
    // Every cell gets weight 1, so all columns share the row width equally regardless of content.
    Row(horizontalArrangement = Arrangement.Absolute.spacedBy(LocalDimensions.current.spacing.columnGap)) {
        for (column in 0 until columns) {
            // A short final row returns null for missing columns, which renders an empty box that
            // still takes its column width.
            val item = row.getOrNull(column)
            Box(Modifier.weight(1f)) {
                when (item) {
                    is SearchPlugItem.Plug -> SearchPlug(
                        item.content,
                        item.title,
                        highlighted = false,
                        onClick = { onSearchResultClick(item) }
                    )
                    is SearchPlugItem.Placeholder -> SearchPlugPlaceholder()
                    null -> {}
                }
            }
        }
    }
    // Adds the row gap below each row, including the last one.
    Spacer(Modifier.height(LocalDimensions.current.spacing.rowGap))
}
