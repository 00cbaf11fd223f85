/*
 * Entry composable for the film screen. It gets the view model from Koin with the navigation model
 * as its parameter, collects the view model's flows as lifecycle-aware state and hands them to
 * FilmScaffoldContent. Two side effects sit beside the content: one reports a cancel when the
 * screen leaves composition, the other runs FilmContainerTvEffect with the navigation and toast
 * callbacks.
 */
package app.film.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.NavigationModel
import app.mycontent.favorites.FavoriteUiModel
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import app.ui.compose.InitialFocusContainer
import app.ui.text.UiText
import selrilix.SelrilixService
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun FilmScreen(
    navigationModel: FilmNavigationModel,
    onNavigate: (NavigationModel) -> Unit,
    showInfoToast: suspend (UiText) -> Unit,
    showWarningToast: suspend (UiText) -> Unit,
    showFailToast: suspend (UiText) -> Unit,
    viewModel: FilmViewModel =
        koinViewModel<FilmViewModel>(parameters = { parametersOf(navigationModel) }),
    selrilix: SelrilixService = koinInject<SelrilixService>(),
) {
  // Collection pauses while the lifecycle is below started; favorite holds FavoriteUiModel(false)
  // until its flow first emits.
  val uiState = viewModel.uiState.collectAsStateWithLifecycle()
  val recommendations = viewModel.recommendationsState.collectAsStateWithLifecycle()
  val focusState = viewModel.focusState.collectAsStateWithLifecycle()
  val favorite =
      viewModel.favoriteStatusFlow.collectAsStateWithLifecycle(initialValue = FavoriteUiModel(false))

  // Keyed on Unit, the effect is set up once, so Cancelled is tracked only when FilmScreen leaves
  // composition.
  DisposableEffect(Unit) { CancelOnDispose(viewModel) }

  // Handles the view model's one-off events for the whole lifetime of the screen
  LaunchedEffect(Unit) {
    FilmContainerTvEffect(
        viewModel,
        onNavigate,
        selrilix,
        showInfoToast,
        showWarningToast,
        showFailToast,
    )
  }

  InitialFocusContainer(0 to 2) {
    FilmScaffoldContent(
        viewModel = viewModel,
        showInfoToast = showInfoToast,
        onNavigate = onNavigate,
        uiState = uiState,
        recommendations = recommendations,
        favorite = favorite,
        focusState = focusState,
    )
  }
}
