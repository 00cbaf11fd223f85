/*
 * Renders one recommendation of the row by index. It looks up the item and gives
 * RecommendationItem click and impression callbacks built for that item.
 */
package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.screen.actions.ScreenAction
import kotlinx.collections.immutable.ImmutableList
import film.FilmItemData

/**
 * Item content for each recommendation in the LazyRow.
 */
@Composable
internal fun RecommendationItemContent(
    items: ImmutableList<FilmItemData>,
    itemWidth: Dp,
    onAction: (ScreenAction) -> Unit,
    index: Int,
) {
    // The index must lie within items, or the list lookup throws.
    val recommendation = items[index]
    // Callbacks are remembered per handler and item, so recomposition keeps the same callback
    // objects until either key changes.
    RecommendationItem(
        modifier = Modifier.testTag("Recommendation"),
        width = itemWidth,
        recommendation = recommendation,
        onClick = remember(onAction, recommendation) { RecommendationClickAction(onAction, recommendation) },
        onImpression = remember(onAction, recommendation) { RecommendationImpressionAction(onAction, recommendation) },
    )
}
