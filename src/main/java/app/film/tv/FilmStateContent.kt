/*
 * Chooses what the film screen shows from the current UiState. Error shows an error view with
 * retry and back actions, Loading shows a centered loader, and Success shows the film content.
 * Unsafe shows no UI, only an effect that may show a toast and then navigates to the front page.
 */
package app.film.tv

import app.layout.ContentContainer
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.Navigator
import app.common.NavigationModel
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.ExperimentalComposeUiApi
import app.mycontent.favorites.FavoriteUiModel
import app.film.ui.RecommendationsState
import app.film.ui.UiState
import app.error.ui.ErrorViewTv
import app.film.ui.UiEvent
import app.ui.compose.Loader
import app.ui.text.UiText
import org.koin.compose.koinInject
import series.common.FocusState
import androidx.compose.foundation.layout.fillMaxSize

// Film content rendering based on UI state
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FilmStateContent(
    viewModel: FilmViewModel,
    onNavigate: (NavigationModel) -> Unit,
    uiState: UiState,
    showInfoToast: suspend (UiText) -> Unit,
    recommendations: State<RecommendationsState>,
    favorite: State<FavoriteUiModel>,
    focusState: State<FocusState>,
) {
  // testTagsAsResourceId exposes test tags inside this Box as resource ids for UI test tools, and
  // fillMaxSize(1f) takes all available space.
  Box(modifier = Modifier.fillMaxSize(1f).semantics { testTagsAsResourceId = true }) {
    when (uiState) {
      is UiState.Error -> {
        // The navigator is resolved from Koin only when the error screen is shown.
        val navigationController = koinInject<Navigator>()
        // Retry goes through the view model as UiEvent.RetryClicked, while the secondary action
        // skips the view model and calls navigateBack on the navigator.
        ErrorViewTv(
            model = uiState.errorUiModel,
            onPrimaryAction = { viewModel.handleAction(UiEvent.RetryClicked) },
            onSecondaryAction = { navigationController.navigateBack() },
        )
      }

      // Modifier.align is available because Loader sits inside the Box scope.
      UiState.Loading -> Loader(Modifier.align(Alignment.Center))

      is UiState.Success ->
          ContentContainer {
            FilmContentLambda(
                viewModel = viewModel,
                content = uiState,
                detailsState = recommendations,
                filmState = favorite,
                trackState = focusState,
            )
          }

      is UiState.Unsafe ->
          LaunchedEffect(Unit) { FilmLoadEffect(uiState, onNavigate, showInfoToast) }
    }
  }
}
