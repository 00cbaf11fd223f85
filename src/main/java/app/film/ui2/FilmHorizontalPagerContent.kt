/*
 * Picks what one pager page shows by switching on the section id of that page's navigation item.
 */
package app.film.ui2

import app.film.ui.FilmSectionKeys
import app.film.ui.UiState
import app.film.ui.UiEvent
import app.film.ui.RecommendationsState
import androidx.compose.runtime.Composable

@Composable
fun FilmHorizontalPagerContent(
    film: UiState.Success,
    recommendations: RecommendationsState,
    onAction: (UiEvent) -> Unit,
    page: Int
) {
    // The pager's page count is navigationItems.size, so the index stays in range. An id that
    // matches none of the keys renders an empty page.
    when (film.navigationItems[page].seasonId.id) {
        FilmSectionKeys.SEE_ALSO -> RecommendationsContent(recommendations, onAction)
        FilmSectionKeys.DETAILS -> showFilmDetails(film)
        FilmSectionKeys.CONTRIBUTORS -> showContributorGroups(film.contributors)
        else -> {}
    }
}
