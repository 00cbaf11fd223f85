package app.program.tv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.ExperimentalTvMaterial3Api
import app.ui.compose.ContentTabRowComposable
import app.ui.compose.LaunchedEffectWithLifecycle
import app.common.NavigationModel
import app.ui.text.UiText
import app.mycontent.favorites.FavoriteUiModel
import selrilix.SelrilixService
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@OptIn(ExperimentalTvMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ProgramPageContent(
    navigationModel: ProgramNavigationModel,
    onNavigate: (NavigationModel) -> Unit,
    makeToast: suspend (UiText) -> Unit,
    showFailToast: suspend (UiText) -> Unit,
    viewModel: ProgramViewModel = koinViewModel(),
    selrilixService: SelrilixService = koinInject(),
) {
    val context = LocalContext.current

    // Colour observation runs only while the screen is resumed, so it stops when another screen
    // covers this one and restarts on return.
    LaunchedEffectWithLifecycle(Unit, minState = Lifecycle.State.RESUMED) {
        viewModel.observeColors(selrilixService)
    }

    // Keyed on Unit so the event collector is started once per composition of this screen rather
    // than per state change.
    LaunchedEffectWithLifecycle(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is ProgramEvent.FavoriteSuccess -> {
                    makeToast(event.message, ToastStatus.SUCCESS)
                }

                is ProgramEvent.FavoriteFail -> {
                    showFailToast(event.message, ToastStatus.ERROR)
                }

                is ProgramEvent.FavoriteSuccessAutoplay -> {
                    // An autoplay favourite carries its own target; with no program attached, the
                    // page's own navigation model is used instead.
                    onNavigate(event.program ?: navigationModel)
                }

                is ProgramEvent.UnFavoriteSuccess -> {
                    makeToast(event.message, ToastStatus.SUCCESS)
                }

                is ProgramEvent.UnFavoriteFail -> {
                    showFailToast(event.message, ToastStatus.ERROR)
                }
            }
        }
    }

    // Fires on every resume, not only the first, so returning to the page reports it as shown
    // again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onProgramPageShown(navigationModel)
    }

    val state by viewModel._uiState.collectAsStateWithLifecycle()
    // Both requesters are created once and kept across recompositions; recreating them would
    // detach focus from the nodes they were bound to.
    val (loadMoreFocusRequester, myPageMoreFocusRequester) = remember { FocusRequester.createRefs() }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Held here rather than in the view model, so the focused episode is lost when this composable
    // leaves the composition.
    var focusedEpisode by remember { mutableStateOf<Program?>(null) }
    // Starts as not favourited until the view model's flow emits its first value.
    val favoriteUiModel by viewModel.favoriteStatusFlow.collectAsStateWithLifecycle(FavoriteUiModel(false))
    val firstBringIntoViewRequester = remember { BringIntoViewRequester() }
    val secondBringIntoViewRequester = remember { BringIntoViewRequester() }

    ContentTabRowComposable { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // When the mapper returns null for a program, the play click falls back to navigating
            // with the program model itself.
            ProgramPageStateComposable(
                onRetryClick = { viewModel.onRetry() },
                state = state,
                navigationModel = navigationModel,
                onFullseriesClick = { viewModel.onShowFullseriesClicked(it) },
                onPlayClicked = {
                    ProgramNavigationModelToPlayerNavigationModelMapper(program = it, context = context)
                        ?.let { programRef ->
                            onNavigate(programRef)
                        } ?: onNavigate(
                        it,
                    )
                },
                onLoadMoreClick = { viewModel.loadMoreEpisodes() },
                onNavigate = { onNavigate(it) },
                onClickFavourite = { viewModel.toggleFavoriteState(it) },
                focusRequester = loadMoreFocusRequester,
                scrollState = scrollState,
                coroutineScope = coroutineScope,
                myPageMoreFocusRequester = myPageMoreFocusRequester,
                firstBringIntoViewRequester = firstBringIntoViewRequester,
                secondBringIntoViewRequester = secondBringIntoViewRequester,
                focusedEpisode = focusedEpisode,
                onFocusedEpisodeChanged = { focusedEpisode = it },
                favoriteState = favoriteUiModel,
                onFav = { viewModel.onFav() },
            )
        }
    }
}
