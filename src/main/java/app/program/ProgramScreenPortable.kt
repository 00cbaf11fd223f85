/*
 * Builds the program page in Compose and connects it to a page view model and a playability
 * overlay view model, both resolved through Koin inside a screen-specific scope.
 * ProgramScreenPortable collects their state into values for the page content, and hands UI
 * actions back to the page view model. ProgramScreenListeners turns the view model's one-shot
 * flows into side effects: snackbars, navigation, share sheets, browser intents, playability
 * checks and login or residency launches. The page load, player navigation and resume hooks run as
 * separate effects beside those listeners.
 */
package app.program

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.asFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.profile.data.ProfileStore
import app.profile.data.isChild as isChildGroup
import app.callbacks.ProgramPageContent as ProgramPageScreen
import app.program.RecommendationsUIModel
import app.tasks.IntentHelper
import app.tasks.ToastHelper
import app.ui.compose.LaunchedEffectWithLifecycle
import app.ui.snackbar.LocalSnackbarHostState as SnackbarLocal
import app.ui.snackbar.SnackbarMessage
import app.ui.snackbar.SnackbarMessage.Style as SnackbarStyle
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.mycontent.favorites.FavoriteUiModel
import app.R
import kotlinx.coroutines.launch
import login.launcher.rememberLoginResultLauncher
import androidx.navigation.NavOptions as NavigationOptions
import no.renrolor.innlogging.androidservice.activityresult.login
import no.renrolor.innlogging.androidservice.activityresult.residencyConfirmation
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationModel
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.compose.scope.KoinScope
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import playability.PlayabilityOverlayViewModel
import playability.PlayabilityState
import playability.onResumed

/**
 * Provides a Koin scope for the program page that survives configuration changes.
 */
@Composable
fun ProgramPageScope(content: @Composable () -> Unit) {
    // The scope ID is kept by rememberSaveable, so a recreated screen reuses the same ID, while
    // each new entry into the screen generates a fresh UUID.
    KoinScope(
        scopeID = rememberSaveable { UUID.randomUUID().toString() },
        scopeQualifier = named("PROGRAM_PAGE_SCOPE"),
    ) {
        content()
    }
}

/**
 * Only collects events and causes side effects; it draws nothing and reads no state for display.
 */
@Composable
internal fun ProgramScreenListeners(
    viewModel: ProgramPageViewModelPortable,
    playabilityViewModel: PlayabilityOverlayViewModel,
    profileStore: ProfileStore,
    onNavigate: (NavigationModel, NavigationOptions?) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val snackbarHostState = SnackbarLocal.current
    // Results from the login and residency launches below are forwarded to
    // viewModel.onLoginResult.
    val launcher = rememberLoginResultLauncher(onNavigate, false) { viewModel.onLoginResult(it) }

    LaunchedEffectWithLifecycle(Unit) {
        // Each flow gets its own child coroutine because collect suspends, so a single sequential
        // block would never reach the later collectors.
        launch {
            viewModel.actionFlow.collect {
                // showSnackbar suspends until the message is dismissed, so messages from this flow
                // are shown one after another; these use the dark style, label messages use the
                // light one.
                it.resolve(context).let { text ->
                    snackbarHostState.showSnackbar(
                        SnackbarMessage(
                            style = SnackbarStyle.DarkSelrilix,
                            message = text,
                        ),
                    )
                }
            }
        }
        launch {
            viewModel.labelFlow.collect {
                it.resolve(context).let { text ->
                    snackbarHostState.showSnackbar(
                        SnackbarMessage(
                            style = SnackbarStyle.LightSelrilix,
                            message = text,
                        ),
                    )
                }
            }
        }
        launch {
            viewModel.playbackFlow.collect {
                // A null navigation model means no navigation happens for that playback event.
                it.createNavigationModel()?.let { value -> onNavigate(value, null) }
            }
        }
        launch {
            viewModel.contentFlow.collect {
                // The emitted value is ignored; any emission leaves the screen.
                onBack()
            }
        }
        launch {
            viewModel.shareFlow.collect {
                // The pair is passed in reverse order, second element before first.
                IntentHelper.shareLink(
                    context,
                    it.second,
                    it.first,
                )
                // Suspending the collector here means a following share value is not handled until
                // a second after the previous share was started.
                delay(1.seconds)
            }
        }
        launch {
            viewModel.externalLinkFlow.collect {
                val uri = Uri.parse(it)
                // If no installed app can open the URI, the exception is caught and a toast is
                // shown instead of crashing.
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
            viewModel.downloadFlow.collect {
                // The pair's two values go to getPlayability; the outcome comes back through
                // playabilityState, which the screen collects.
                playabilityViewModel.getPlayability(it.first, it.second)
            }
        }
        launch {
            viewModel.actionLabelFlow.collect {
                // Child sessions mark a pending retry, other sessions mark loading, before the
                // residency confirmation is launched.
                if (profileStore.session.isChildGroup) {
                    playabilityViewModel.isRetryPending = true
                } else {
                    playabilityViewModel.isLoading = true
                }
                launcher.residencyConfirmation(context)
            }
        }
        launch {
            viewModel.reloadFlow.collect {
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
    // Everything is placed inside the scope so that the Koin lookups below resolve within it.
    ProgramPageScope {
        val lifecycleOwner = LocalLifecycleOwner.current
        // The navigation model is passed as a Koin parameter so the view model is built for this
        // program.
        val viewModel: ProgramPageViewModelPortable = koinViewModel(parameters = { parametersOf(navigationModel) })
        val playabilityViewModel: PlayabilityOverlayViewModel = koinViewModel()
        val profileStore: ProfileStore = koinInject()
        // Favorite status starts as not favorite until the flow first emits.
        val uiModel by viewModel.favoriteStatusFlow.collectAsStateWithLifecycle(FavoriteUiModel(false))
        val recommendations by viewModel.recommendationsState.collectAsStateWithLifecycle()
        // combine emits only after both flows have emitted, so until then the initial Loading pair
        // is used; a null playability value is also shown as Loading.
        val (pageState, playabilityState) = combine(
            viewModel.state,
            playabilityViewModel.playabilityState.map { it ?: PlayabilityState.Loading },
        ) { page, playability -> page to playability }
            .collectAsStateWithLifecycle(ProgramPageState.Loading to PlayabilityState.Loading)
            .value
        // The LiveData starts as null, which the effect below treats as no navigation.
        val playerNavigation by playabilityViewModel.navigationEventsLive.asFlow().collectAsStateWithLifecycle(null)
        val isLoading by viewModel.loadingFlow.collectAsStateWithLifecycle()

        ProgramScreenListeners(viewModel, playabilityViewModel, profileStore, onNavigate, onBack)

        // Keyed on Unit, so the page load starts once when this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadProgramPage()
        }
        // Restarts whenever the navigation event changes; null values are skipped.
        LaunchedEffect(playerNavigation) {
            playerNavigation?.let { onNavigate(it.createNavigationModel(), null) }
        }
        // Keyed on the flow object itself, not its values, so this reruns only if that reference
        // changes, not on each playability update.
        LaunchedEffect(playabilityViewModel.playabilityState) {
            viewModel.refreshFavoriteStateAfterLogin()
        }
        LaunchedEffect(lifecycleOwner) {
            // onResumed runs each time the lifecycle reaches RESUMED, and its block is cancelled
            // when the lifecycle drops below that state.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                playabilityViewModel.onResumed(viewModel)
            }
        }

        // UI actions go back through handleUiAction, and the view model reports their results
        // through the flows collected in ProgramScreenListeners.
        ProgramPageScreen(
            pageState,
            recommendations,
            playabilityState,
            uiModel,
            isLoading,
            viewModel::handleUiAction,
            Modifier.selrilixBackground(0.dp) { medium },
        )
    }
}
