/*
 * Hosts the TV program page by linking ProgramViewModel to the screen. While the lifecycle is
 * active, it turns the view model's message and action flows into toasts. It opens login when a
 * favourite press needs it and reloads the page after each login result. It also reloads the
 * program every time the screen resumes. The collected UI state, the favourite status and the
 * remembered focus, scroll and bring-into-view objects are all handed to ProgramScreenHost for
 * layout.
 */
package app.program.tv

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
import app.ui.compose.LaunchedEffectWithLifecycle
import app.common.NavigationModel
import app.ui.text.UiText
import app.mycontent.favorites.FavoriteUiModel
import selrilix.SelrilixService
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import program.ui.state.UiState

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

    // Colors are observed only while the screen is resumed, so the collection stops when it
    // pauses.
    LaunchedEffectWithLifecycle(Unit, minState = Lifecycle.State.RESUMED) {
        viewModel.observeColors(selrilixService)
    }

    // Each flow is collected in its own child coroutine, so a slow collector does not hold up the
    // others.
    LaunchedEffectWithLifecycle(Unit) {
        launch {
            viewModel.messageFlow.collect { message ->
                makeToast(message)
            }
        }

        launch {
            // Action messages go through the failure toast, not the normal toast.
            viewModel.actionFlow.collect { message ->
                showFailToast(message)
            }
        }

        launch {
            // A favourite press without login opens the login from the loaded page, and the
            // page is loaded again once the user has logged in.
            viewModel.loadingFlow.collect { loginRequired ->
                if (!loginRequired) return@collect
                // The loading indicator is cleared first, so it is gone even when the state is not
                // Success and the collector returns early.
                viewModel.hideLoading()
                val success = viewModel._uiState.value as? UiState.Success ?: return@collect
                onNavigate(success.favoriteButtonNavigationModel)
                // Listening starts only after the login screen has been opened, so the next login
                // result triggers the reload below.
                viewModel.listenForLoginResult()
            }
        }

        launch {
            viewModel.loginResults.collect {
                // Every login result reloads the program, whatever the result carries.
                viewModel.onProgramPageShown(navigationModel)
            }
        }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Runs on the first resume as well, so it also does the initial load, not just the refresh
        // after returning to the screen.
        viewModel.onProgramPageShown(navigationModel)
    }

    val state = viewModel._uiState.collectAsStateWithLifecycle()
    // Creates two focus requesters in one remember call so they keep their identity across
    // recompositions.
    val (loadMoreFocusRequester, myPageMoreFocusRequester) = remember { FocusRequester.createRefs() }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Shows the item as not a favourite until the flow sends its first value.
    val favoriteUiModel = viewModel.favoriteStatusFlow.collectAsStateWithLifecycle(FavoriteUiModel(false))
    val firstBringIntoViewRequester = remember { BringIntoViewRequester() }
    val secondBringIntoViewRequester = remember { BringIntoViewRequester() }

    ProgramScreenHost(
        scrollState = scrollState,
        viewModel = viewModel,
        navigationTarget = navigationModel,
        context = context,
        onNavigate = onNavigate,
        uiState = state,
        contentFocusRequester = loadMoreFocusRequester,
        programFocusRequester = myPageMoreFocusRequester,
        bringIntoViewRequester = firstBringIntoViewRequester,
        coroutineScope = coroutineScope,
        secondaryBringIntoViewRequester = secondBringIntoViewRequester,
        favoriteState = favoriteUiModel,
        eventsState = remember { mutableStateOf<Job?>(null) },
    )
}
