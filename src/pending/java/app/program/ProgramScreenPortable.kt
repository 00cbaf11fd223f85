package app.program

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.profile.data.ProfileStore
import app.profile.data.isChildGroup
import app.callbacks.ProgramPageScreen
import app.program.RecommendationsUIModel
import app.tasks.IntentHelper
import app.tasks.ToastHelper
import app.ui.compose.LaunchedEffectWithLifecycle
import app.ui.snackbar.SnackbarLocal
import app.ui.snackbar.SnackbarMessage
import app.ui.snackbar.SnackbarMessage.SnackbarStyle
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import login.launcher.rememberLoginResultLauncher
import navigation.NavigationOptions
import no.renrolor.innlogging.androidservice.activityresult.login
import no.renrolor.innlogging.androidservice.activityresult.residencyConfirmation
import no.renrolor.tv.core.common.navigation.model.NavigationModel
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import listeners.KoinScope
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import playability.PlayabilityOverlayViewModel
import playability.PlayabilityState

/**
 * Provides a Koin scope for the program page that survives configuration changes.
 */
@Composable
fun ProgramPageScope(content: @Composable () -> Unit) {
    // The scope ID is kept in saved state, so the same Koin scope, and the view models resolved in
    // it, are found again after rotation or process restore.
    KoinScope(
        scopeID = rememberSaveable { UUID.randomUUID().toString() },
        scopeQualifier = named("PROGRAM_PAGE_SCOPE"),
    ) {
        content()
    }
}

@Composable
fun ProgramScreenListeners(
    viewModel: ProgramPageViewModelPortable,
    playabilityViewModel: PlayabilityOverlayViewModel,
    profileStore: ProfileStore,
    onNavigate: (NavigationModel, NavigationOptions?) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val snackbarHostState = SnackbarLocal.current
    // Login results go back to the view model through this launcher, which both the login and
    // residency confirmation flows use.
    val launcher = rememberLoginResultLauncher(onNavigate, false) { viewModel.onLoginResult(it) }

    // Each flow is collected in its own coroutine, so a slow snackbar or the share delay does not
    // hold back the other flows.
    LaunchedEffectWithLifecycle(Unit) {
        launch {
            viewModel.actionFlow.collect {
                it.asString(context).let { text ->
                    snackbarHostState.showSnackbar(
                        SnackbarMessage(
                            style = SnackbarStyle.DarkSelrilix,
                            textMessage = text,
                        ),
                    )
                }
            }
        }
        launch {
            viewModel.lightActionFlow.collect {
                it.asString(context).let { text ->
                    snackbarHostState.showSnackbar(
                        SnackbarMessage(
                            style = SnackbarStyle.LightSelrilix,
                            textMessage = text,
                        ),
                    )
                }
            }
        }
        launch {
            viewModel.playbackFlow.collect {
                // Playback events that carry no navigation target are dropped instead of
                // navigating.
                it.value?.let { value -> onNavigate(value, null) }
            }
        }
        launch {
            // Every header event means back navigation. Its value is not read.
            viewModel.headerFlow.collect {
                onBack()
            }
        }
        launch {
            viewModel.shareFlow.collect {
                IntentHelper.shareLink(
                    context,
                    it.second,
                    it.first,
                )
                // Waiting one second before the next item is collected, so a burst of share
                // requests opens one chooser at a time, not a stack of share sheets.
                delay(1.seconds)
            }
        }
        launch {
            viewModel.labelFlow.collect {
                val uri = Uri.parse(it)
                // A link with no app to open it throws ActivityNotFoundException. The toast
                // reports it without stopping collection of later links.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri,
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    ToastHelper.showToast(
                        context,
                        context.getString(
                            R.string.error_no_browser_found,
                        ),
                    )
                }
            }
        }
        launch {
            viewModel.contentFlow.collect {
                playabilityViewModel.getPlayability(it.first, it.second)
            }
        }
        launch {
            viewModel.actionLabelFlow.collect {
                // Before the residency confirmation launches, child-group sessions mark a
                // playability retry as pending, while other sessions only set loading. What
                // resumes after the result depends on this flag.
                if (profileStore.getSession().isChildGroup) {
                    playabilityViewModel.isRetryPending = true
                } else {
                    playabilityViewModel.loading = true
                }
                launcher.residencyConfirmation(context)
            }
        }
        launch {
            viewModel.loginFlow.collect {
                launcher.login(context)
            }
        }
    }
}

@Composable
fun ProgramScreenPortable(
    navigationModel: ProgramNavigationModel,
    onNavigate: (NavigationModel, NavigationOptions?) -> Unit,
    onBack: () -> Unit,
) {
    ProgramPageScope {
        val lifecycleOwner = LocalLifecycleOwner.current
        val viewModel: ProgramPageViewModelPortable = koinViewModel(parameters = { parametersOf(navigationModel) })
        val playabilityViewModel: PlayabilityOverlayViewModel = koinViewModel()
        val profileStore: ProfileStore = koinInject()
        val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
        val recommendations by viewModel.recommendations.collectAsStateWithLifecycle(RecommendationsUIModel(false))
        // Both flows are joined into one pair, so page and playability state reach the screen
        // together. Until either emits, the screen shows Loading and Initial.
        val (pageState, playabilityState) = combine(
            viewModel.pageState,
            playabilityViewModel.playabilityState,
        ) { page, playability -> page to playability }
            .collectAsStateWithLifecycle(ProgramPageState.Loading to PlayabilityState.Initial)
            .value
        val playerNavigation by playabilityViewModel.playerNavigation.observeAsState()
        val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

        // Listeners are set up before the first load starts, so one-off events sent by load have a
        // collector.
        ProgramScreenListeners(viewModel, playabilityViewModel, profileStore, onNavigate, onBack)

        // Keyed on Unit, load runs once per entry into composition, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.load()
        }
        // A null value means nothing to navigate to. A new non-null target restarts the effect and
        // navigates once.
        LaunchedEffect(playerNavigation) {
            playerNavigation?.let { onNavigate(it, null) }
        }
        // The key is the flow object, not a value it emits, so refresh runs once when the screen
        // enters composition, not on each playability change.
        LaunchedEffect(playabilityViewModel.playabilityState) {
            viewModel.refresh()
        }
        LaunchedEffect(lifecycleOwner) {
            // The overlay is told about every return to RESUMED, not only the first, so coming
            // back from login, residency confirmation or the player re-runs its checks.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                playabilityViewModel.onResumed(viewModel)
            }
        }

        ProgramPageScreen(
            pageState,
            uiModel,
            playabilityState,
            recommendations,
            isLoading,
            viewModel::handleUiAction,
            Modifier.selrilixBackground(0) { },
        )
    }
}
