/*
 * Shows recommendations in a two-column lazy grid: a title that spans the full width comes first,
 * followed by one RecommendationBox per entry in model.itemsList. Clicks and impressions are sent
 * to the caller as SeriesUiEvent values through onEvent. When focus leaves an item, an impression
 * is sent again and the caller's onDismissSheet runs, so the grid does not close itself.
 */
package app.contributors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import cg.RecommendationsModel
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import recommendation.RecommendationBox
import series.common.SeriesUiEvent
import theme.LocalDimensions
import app.theme.StringResources
import app.theme.TypographyStyles

@Composable
fun BottomSheet(
    model: RecommendationsModel,
    onEvent: (SeriesUiEvent) -> Unit,
    onDismissSheet: () -> Unit,
    modifier: Modifier
) {
    // The remembered state keeps the scroll position across recompositions for as long as this
    // composable stays in the composition.
    val gridState = rememberLazyGridState()

    // With GridCells.Fixed(2), a list of three items lays out as the title row, a row holding
    // items 0 and 1, and a last row with item 2 alone in the left column.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = gridState,
        contentPadding = PaddingValues(vertical = 40.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.frontPage.itemSpacing),
    ) {
        // The title is a single grid item spanning both columns.
        item(span = { GridItemSpan(maxLineSpan) }) {
            // The text comes from a string resource through StringResources, and it is styled with
            // title1 rather than the body style.
            Text(
                text = StringResources.get(id = R.string.v8_similar_movies_part_of_series),
                modifier = Modifier.fillMaxWidth(),
                style = TypographyStyles.current.title1
            )
        }
        // index counts from 0 within itemsList; the title item is not included, so it differs by
        // one from the item's position in the grid.
        itemsIndexed(model.itemsList) { index, film ->
            RecommendationBox(
                filmItemData = film,
                onItemClick = { onEvent(SeriesUiEvent.OnRecommendationClick(film)) },
                onItemImpression = {
                    onEvent(SeriesUiEvent.OnRecommendationImpression(film))
                },
                modifier = Modifier
                    .focusContentIndex(Pair(1, index))
                    .focusProperties {
                        // The impression event is sent before onDismissSheet is called; swapping
                        // the two would ask for the dismissal before the impression is reported.
                        onExit = {
                            onEvent(SeriesUiEvent.OnRecommendationImpression(film))
                            onDismissSheet()
                        }
                    }
            )
        }
    }
}
