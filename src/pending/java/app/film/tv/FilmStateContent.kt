package app.film.tv

import A.c1_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.NavigationController
import app.common.NavigationModel
import app.core.ui.compose.modifiers.screenRoot
import app.mycontent.favorites.FavoriteUiModel
import app.film.ui.RecommendationsState
import app.film.ui.UiState
import app.ui.compose.AgeLimitScreen
import app.ui.compose.Loader
import app.ui.text.UiText
import org.koin.compose.koinInject
import series.common.FocusState
import androidx.compose.foundation.layout.fillMaxSize

// Film content rendering based on UI state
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
  // The box fills its parent and is marked as the screen root for the film screen.
  Box(modifier = Modifier.fillMaxSize(1f).screenRoot(0, filmRootCallback)) {
    when (uiState) {
      is UiState.AgeRestricted -> {
        // The controller is resolved from Koin only when the age restriction screen is shown.
        val navigationController = koinInject<NavigationController>()
        AgeLimitScreen(
            ageLimit = uiState.filmAgeLimitInfo,
            toggleShowAgeRestrictedContent = viewModel::toggleShowAgeRestrictedContent,
            onBack = { navigationController.navigateBack() },
        )
      }

      // While loading, only a centred indicator is shown.
      UiState.Loading -> Loader(Modifier.align(Alignment.Center))

      is UiState.Success ->
          c1_2.b {
            // Only the success state carries the content needed to draw the film screen.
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
