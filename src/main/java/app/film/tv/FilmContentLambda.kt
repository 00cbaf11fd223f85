/*
 * Renders the loaded film screen. It reports the screen view, calls onResume with the loaded
 * content each time the lifecycle resumes, and passes the current recommendation, favorite and
 * focus values to FilmScreenTv. Its actions are routed to the view model's handleAction.
 */
package app.film.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.mycontent.favorites.FavoriteUiModel
import app.film.ui.RecommendationsState
import app.film.ui.UiState
import series.common.FocusState

// Content of the loaded film screen
@Composable
fun FilmContentLambda(
    viewModel: FilmViewModel,
    content: UiState.Success,
    detailsState: State<RecommendationsState>,
    filmState: State<FavoriteUiModel>,
    trackState: State<FocusState>,
) {
  TrackScreenEffect(PlayerSource.Film)
  LifecycleResumeEffect(Unit) {
    viewModel.onResume(content)
    EmptyCallback()
  }
  // Reading the State values here makes this composable recompose whenever any of them changes.
  val currentDetails = detailsState.value
  val currentFilm = filmState.value
  val currentTrack = trackState.value
  FilmScreenTv(
      content = content,
      moreDetails = currentDetails,
      isFavorite = currentFilm,
      trackDelayAction = currentTrack,
      onAction = FilmActionRef(0, viewModel),
      modifier = Modifier,
  )
}
