/*
 * Draws the recommendation card at a given index. It casts the state to Success, so it must only
 * run for a Success state with an index in range.
 */
package app.film.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.film.ui.RecommendationsState
import app.film.ui.UiEvent

class FilmListItem(
    private val films: RecommendationsState,
    private val onItemClick: (UiEvent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        RecommendationCard(
            recommendation = (films as RecommendationsState.Success).recommendations[index],
            onAction = onItemClick,
        )
    }
}
