/*
 * Wraps the film state content in screen-specific series dimensions. It unwraps the UI state
 * before passing it on, while the other three states stay as State holders.
 */
package app.film.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import app.common.NavigationModel
import app.mycontent.favorites.FavoriteUiModel
import app.film.ui.RecommendationsState
import app.film.ui.UiState
import app.ui.text.UiText
import series.common.FocusState
import androidx.compose.ui.unit.dp
import series.tv.SeriesDimensions
import series.tv.SeriesDimensionsLocal.LocalSeriesDimensions

@Composable
fun FilmScaffoldContent(
    viewModel: FilmViewModel,
    showInfoToast: suspend (UiText) -> Unit,
    onNavigate: (NavigationModel) -> Unit,
    uiState: State<UiState>,
    recommendations: State<RecommendationsState>,
    favorite: State<FavoriteUiModel>,
    focusState: State<FocusState>,
) {
  // Descendants that read LocalSeriesDimensions get a 36 dp top column vertical padding and a 382
  // dp image gradient height.
  CompositionLocalProvider(
      LocalSeriesDimensions provides
          SeriesDimensions(
              seriesTopColumnVerticalPadding = 36.dp,
              seriesTopImageGradientHeight = 382.dp,
          ),
  ) {
    // uiState.value is read here, so a change of UI state recomposes this scope, while the other
    // states are read further down.
    FilmStateContent(
        viewModel = viewModel,
        onNavigate = onNavigate,
        uiState = uiState.value,
        showInfoToast = showInfoToast,
        recommendations = recommendations,
        favorite = favorite,
        focusState = focusState,
    )
  }
}
