package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.collections.immutable.ImmutableList
import search.model.RecentSearchPlug
import search.model.TitledItem

/**
 * LazyColumn of recent plugs. The horizontal part of [contentPadding] is applied to each
 * item, the vertical part to the list itself.
 */
@Composable
fun PlugList(
    plugs: ImmutableList<RecentSearchPlug>,
    onPlugClick: (TitledItem) -> Unit,
    onPlugDelete: (RecentSearchPlug) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier,
) {
    // Recomputed only when contentPadding changes; start and end use the left and right padding
    // measured left-to-right.
    val horizontalPadding = remember(contentPadding) {
        PaddingValues(
            start = contentPadding.calculateLeftPadding(LayoutDirection.Ltr),
            end = contentPadding.calculateRightPadding(LayoutDirection.Ltr),
        )
    }
    // Vertical padding goes to the list so it pads the whole scroll content once, not each row.
    val verticalPadding = remember(contentPadding) {
        PaddingValues(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding(),
        )
    }
    // Recreated when any input changes, which rebuilds keys and reruns the duplicate check.
    val content = remember(horizontalPadding, plugs, onPlugClick, onPlugDelete) {
        PlugListContent(
            onPlugClick = onPlugClick,
            plugs = plugs,
            contentPadding = horizontalPadding,
            onDelete = onPlugDelete,
        )
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = verticalPadding,
        content = content,
    )
}
