/*
 * Builds the phone video player screen in Compose and ties it to lifecycle, casting and
 * picture-in-picture. `navigationHost` calls `playerNavigation`, which sets the control sizes and
 * a player-scoped Koin scope, obtains the view models and player controller, and registers the
 * effects for settings visibility, navigation, casting, resume and pause, position saving and
 * picture-in-picture. It then hands layout to `playerScreen`, which places the player, its overlay
 * message and the settings sheet, and adds a top bar and programme guide for channels in portrait.
 * Navigation requested while in picture-in-picture is held in shared state and runs when the
 * window is restored.
 */
package player.ui2

import app.tracking.TrackerHolder as PlayerTracker
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import seekbar.SeekBarDimensions as ButtonDimensions
import cast.CastSessionManager
import caststate.CastStateObserver
import epg2.LiveEpgViewModel as ChannelEpgViewModel
import player.ui.LocalPlayerDimensions
import controls.PlayerControlsConfig
import player.ui.PlayerDimensions
import controls.PlayerMediaSessionEffect
import designsystem.CloseTopBar
import app.ui.compose.LaunchedEffectWithLifecycle as LaunchedLifecycleEffect
import app.ui.compose.SheetState as ModalSheetState
import app.ui.compose.rememberSheetState as rememberModalSheetState
import app.di.rememberPlayerScope
import player.ui.KeepScreenOn
import app.tasks.isInPipMode as isInPictureInPictureMode
import app.tasks.isLandscape
import app.tasks.isPortrait
import epg.EpgList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.player.ui2.PlayerUiModel as TitleModel
import app.layout.thenIf
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import org.koin.compose.LocalKoinScope
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.common.NavigationModel as NavigationTarget
import app.common.SystemUiHelper.setPictureInPictureParams as setPictureInPictureParamsSafely
import app.common.PackageInfos.isPictureInPictureSupported as supportsPictureInPicture
import app.player2.FullscreenHelper as OrientationManager
import app.player2.PlayerSettingsUiModel as PlayerSettingsState
import app.player2.PlayerSettingsViewModel
import player.ExoPlayerState as PlayerController
import player.PlayerSettingsContent
import player.rememberPlayerController
import share.ShareHelper
import sheet.PlayerSettingsSheet
import app.theme.LocalNrkDimensions as LocalSpacing
import app.analytics.tracking.ScreenTracker as PageTracker
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import app.compose.animation.AnimatedNullableVisibility
import app.tracking.trackSettingsOpened
import app.ui.compose.isVisible
import player.play
import app.player.controls.onUiStateChanged

@Composable
fun ForceLandscapeOnlyOnce(forceInitialOrientationToLandscape: Boolean) {
    // Saved across configuration changes so landscape is only forced the first time
    val hasForcedLandscape = rememberSaveable { mutableStateOf(false) }
    // Only used on the first composition: the flag below is set true whether or not landscape was
    // forced, so after a rotation recreates this composable the check fails and the user's
    // orientation is kept.
    val orientationManager = koinInject<OrientationManager>()
    val isPortrait = LocalConfiguration.current.isPortrait()

    LaunchedEffect(Unit) {
        if (isPortrait && forceInitialOrientationToLandscape && !hasForcedLandscape.value) {
            orientationManager.forceLandscape()
        }
        hasForcedLandscape.value = true
    }
}

@Composable
fun playerOverlay(
    uiState: PlayerUiState,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    // Only `Overlay` states are shown; any other state casts to null, which hides the message, and
    // both transitions are `None` so it appears and disappears without animation.
    AnimatedNullableVisibility(
        uiState as? PlayerUiState.Overlay,
        modifier,
        EnterTransition.None,
        ExitTransition.None,
    ) { overlay ->
        PlayerOverlayMessage(overlay, onDismiss)
    }
}

@Composable
fun playerScreen(
    viewModel: PlayerViewModel,
    player: PlayerController,
    titleModel: TitleModel,
    uiState: PlayerUiState,
    settingsState: PlayerSettingsState,
    navigationModel: PlayerNavigationModel,
    onDismiss: () -> Unit,
    sheetState: ModalSheetState,
) {
    val isPortrait = LocalConfiguration.current.isPortrait()

    Column {
        val playerTracker = koinInject<PlayerTracker>()
        val listState = rememberLazyListState()
        val shareHelper = koinInject<ShareHelper>()
        val context = LocalContext.current

        // Channels in portrait get their own top bar above the player
        if (navigationModel.isChannel() && isPortrait) {
            CloseTopBar(
                title = titleModel.cleanTitle,
                onClose = { onDismiss() },
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }

        Box {
            // The second argument matches `showCloseButton`: the in-player close button is hidden
            // only for a channel in portrait, where `CloseTopBar` above already offers close.
            val controlsConfig = PlayerControlsConfig(
                { onDismiss() },
                !navigationModel.isChannel() || !isPortrait,
            )
            val showCloseButton = !navigationModel.isChannel() || !isPortrait
            // Three layouts result: a channel in portrait is a full-width 16:9 strip, a channel in
            // landscape fills the width with no ratio, and anything else fills the screen inside
            // the display cutout padding.
            val playerModifier = if (navigationModel.isChannel()) {
                Modifier
                    .background(Color.Black)
                    .thenIf(isPortrait) { Modifier.aspectRatio(16f / 9f) }
                    .fillMaxWidth()
            } else {
                Modifier
                    .background(Color.Black)
                    .displayCutoutPadding()
                    .fillMaxSize()
            }

            NrkMobilePlayer(
                viewModel,
                uiState,
                {
                    // The opening is tracked before the sheet is shown, so each tap on settings
                    // counts once.
                    playerTracker.trackSettingsOpened()
                    sheetState.show()
                },
                controlsConfig,
                showCloseButton,
                titleModel,
                playerModifier,
                player,
                { shareHelper.share(context) },
            )

            // The overlay message is left out in picture-in-picture, where the small window has no
            // room for it.
            if (!isInPictureInPictureMode()) {
                playerOverlay(
                    uiState,
                    viewModel::clearUiStateIfNotTransitioning,
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(if (isPortrait) 20.dp else 40.dp)
                        .navigationBarsPadding(),
                )
            }
        }

        // Channels in portrait show the programme guide below the player
        if (navigationModel.isChannel() && isPortrait) {
            val epgViewModel = koinViewModel<ChannelEpgViewModel>()

            // Keyed on the programme id, so switching channel restarts the effect: the guide loads
            // on start, and its load job is cancelled on stop or when the key changes.
            LifecycleStartEffect(navigationModel.id) {
                epgViewModel.load(navigationModel)
                onStopOrDispose {
                    epgViewModel.loadJob?.cancel()
                }
            }

            EpgList(
                epgViewModel.epgState.value,
                epgViewModel.scrollToIndex.value,
                epgViewModel::onScrollPerformed,
                { program -> player.play(program) },
                { epgViewModel.retry(navigationModel) },
                listState = listState,
            )
        }
    }

    PlayerSettingsSheet(player, sheetState, isPortrait) {
        // Remembered inside the sheet content, so the hide launched after a selection belongs to
        // the sheet's composition.
        val scope = rememberCoroutineScope()
        PlayerSettingsContent(
            settingsState,
            sheetState::hide,
            {
                // The chosen option is applied, then the sheet closes.
                it.onSelected()
                scope.launch {
                    sheetState.hide()
                }
            },
            isPortrait,
        )
    }
}

@Composable
fun playerNavigation(
    navigationModel: PlayerNavigationModel,
    onNavigate: (NavigationTarget) -> Unit,
    onNavigateUp: () -> Unit,
    isExternalLaunch: Boolean,
) {
    val isChannel = navigationModel.isChannel()
    val isLandscape = LocalConfiguration.current.isLandscape()
    // Large controls are used everywhere except a channel in portrait. Traced: portrait channel
    // gives icon 18, play 48, seek 32, control 32 dp with 12 dp padding all round; landscape gives
    // 20, 80, 40, 40 with 60 dp horizontal and 24 dp vertical padding.
    val useLargeControls = isLandscape || !isChannel
    val spacing = LocalSpacing.current

    val dimensions = remember(isLandscape, useLargeControls, !isChannel) {
        val iconSize = if (useLargeControls) 20.dp else 18.dp
        val playButtonSize = if (useLargeControls) 80.dp else 48.dp
        val seekButtonSize = if (useLargeControls) 40.dp else 32.dp
        val controlButtonSize = if (useLargeControls) 40.dp else 32.dp
        val buttonDimensions = ButtonDimensions(6.dp, 18.dp, 4.dp, spacing.nrkLarge)
        val contentPadding = when {
            isLandscape -> PaddingValues(horizontal = 60.dp, vertical = 24.dp)
            !isChannel -> PaddingValues(horizontal = 12.dp, vertical = spacing.nrkMedium)
            else -> PaddingValues(12.dp)
        }
        PlayerDimensions(
            iconSize,
            playButtonSize,
            seekButtonSize,
            controlButtonSize,
            buttonDimensions,
            contentPadding,
        )
    }

    CompositionLocalProvider(
        LocalPlayerDimensions provides dimensions,
        LocalKoinScope provides rememberPlayerScope(navigationModel),
    ) {
        val viewModel = koinViewModel<PlayerViewModel>()
        val settingsViewModel = koinViewModel<PlayerSettingsViewModel>()
        val pageTracker = koinInject<PageTracker>()
        val castStateObserver = koinInject<CastStateObserver>()
        val chromecastPlayer = koinInject<ChromecastPlayer>()
        val castSessionManager = koinInject<CastSessionManager>()
        val player = rememberPlayerController(LocalKoinScope.current.id, false, true)
        val sheetState = rememberModalSheetState()
        // Wrapped with `rememberUpdatedState` so `onBack`, the event collector and the cast
        // callback, which are created once, read the current picture-in-picture state.
        val isInPip by rememberUpdatedState(isInPictureInPictureMode())
        val activity = requireNotNull(LocalActivity.current)
        val titleModel by viewModel.titleModel.collectAsStateWithLifecycle()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val activeNavigationModel = rememberSaveable { mutableStateOf(navigationModel) }
        // Saved across recreation, so `onResume` can tell whether the screen is still on the id it
        // started with.
        val startedWithId = rememberSaveable { mutableStateOf(navigationModel.id) }
        // Navigation requested while in picture-in-picture runs once the window is restored
        var pendingAfterPictureInPicture by remember { mutableStateOf<() -> Unit>({}) }

        // Going back while in picture-in-picture is deferred; otherwise the screen closes at once.
        val onBack = {
            if (isInPip) {
                pendingAfterPictureInPicture = onNavigateUp
            } else {
                onNavigateUp()
            }
        }

        LaunchedEffect(viewModel, sheetState.isVisible) {
            viewModel.onSettingsVisibilityChanged(sheetState.isVisible)
        }

        LaunchedEffect(viewModel, isInPip) {
            viewModel.onPictureInPictureChanged(isInPip)
        }

        // When picture-in-picture ends, the pending action runs and is reset to a no-op, so it
        // cannot run twice.
        LaunchedEffect(isInPip) {
            if (!isInPip) {
                pendingAfterPictureInPicture()
                pendingAfterPictureInPicture = {}
            }
        }

        LaunchedLifecycleEffect(Unit) {
            // A load or playback error (the view model's errors) is a null target: the player closes.
            merge(viewModel.navigationEvents, viewModel.errors.map { null }).collect { target ->
                when {
                    target == null -> onBack()
                    isInPip -> pendingAfterPictureInPicture = { onNavigate(target) }
                    else -> onNavigate(target)
                }
                // For an external launch, the activity is finished after handling an event while
                // the active model is still the one it was launched with.
                if (isExternalLaunch && activeNavigationModel.value == navigationModel) {
                    activity.finish()
                }
            }
        }

        LaunchedEffect(settingsViewModel) {
            // Keyed only on the settings view model, so attaching happens once per view model
            // instance.
            settingsViewModel.attach(viewModel, activeNavigationModel.value, isExternalLaunch)
        }

        LaunchedEffect(uiState) {
            player.onUiStateChanged(uiState)
        }

        // Cast state is observed only between resume and pause. When a session starts, playback
        // moves to the cast player; in picture-in-picture the task is sent to the back, otherwise
        // the screen goes to the session's target or closes.
        LifecycleResumeEffect(castStateObserver) {
            castStateObserver.startObserving { castSession ->
                chromecastPlayer.load(castSession, activeNavigationModel.value, titleModel, player)
                if (isInPip) {
                    activity.moveTaskToBack(false)
                } else if (castSession.navigationTarget != null) {
                    onNavigate(castSession.navigationTarget)
                } else {
                    onNavigateUp()
                }
            }
            onPauseOrDispose {
                castStateObserver.stopObserving()
            }
        }

        LifecycleResumeEffect(Unit) {
            // The second argument is true while the saved start id equals the current id, for
            // example after a rotation on the same programme.
            viewModel.onResume(
                activeNavigationModel.value,
                startedWithId.value == navigationModel.id,
                isExternalLaunch,
            )
            onPauseOrDispose {
                // Playback is not paused during a configuration change such as rotation, or in
                // picture-in-picture, where the video keeps playing in the small window.
                if (!isInPip && !activity.isChangingConfigurations) {
                    player.pause()
                }
            }
        }

        DisposableEffect(Unit) {
            // Registered for as long as this composable stays composed and unregistered on
            // dispose, so the activity is not held after the screen leaves.
            castSessionManager.register(activity, chromecastPlayer)
            onDispose {
                castSessionManager.unregister(activity)
            }
        }

        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
            // Runs on every pause, including rotations and entering picture-in-picture, so the
            // saved position is always the latest one.
            viewModel.savePosition(player, navigationModel, activeNavigationModel.value)
        }

        // The page view is registered only once a programme id is known; before the title loads,
        // no resume is tracked.
        if (titleModel.programId.isNotBlank()) {
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                pageTracker.trackPageView(titleModel)
            }
        }

        KeepScreenOn()
        ForceLandscapeOnlyOnce(navigationModel.forceInitialOrientationToLandscape)
        // Reading the playing state here recomposes on every play or pause, which updates the
        // auto-enter setting.
        SetupPictureInPicture(player.isPlayingState().value)
        PlayerMediaSessionEffect(player, titleModel.mediaSessionInfo)
        playerScreen(
            viewModel,
            player,
            titleModel,
            uiState,
            settingsViewModel.settingsState.value,
            navigationModel,
            onNavigateUp,
            sheetState,
        )
    }
}

@Composable
fun navigationHost(
    navigationModel: PlayerNavigationModel,
    onNavigate: (NavigationModelPortable) -> Unit,
    onNavigateUp: () -> Unit,
) {
    // Entry from in-app navigation: each target is wrapped in a `NavigationModelPortable`, and
    // since the launch is not external the activity is never finished by navigation events.
    playerNavigation(
        navigationModel = navigationModel,
        onNavigate = { target ->
            onNavigate(NavigationModelPortable(target))
        },
        onNavigateUp = onNavigateUp,
        isExternalLaunch = false,
    )
}

@Composable
fun SetupPictureInPicture(isPlaying: Boolean) {
    val activity = LocalActivity.current as ComponentActivity
    // Support is checked once per composition and kept, since it cannot change while the activity
    // lives.
    val supportsPictureInPicture = remember { supportsPictureInPicture(activity) }

    if (supportsPictureInPicture) {
        val orientationManager = koinInject<OrientationManager>()
        val isInPip = isInPictureInPictureMode()
        val currentIsPlaying by rememberUpdatedState(isPlaying)

        // Let the system decide the orientation while in picture-in-picture
        LaunchedEffect(isInPip) {
            // Only entry is handled; leaving picture-in-picture does not turn the orientation
            // listener back on here.
            if (isInPip) {
                orientationManager.orientationListener.disable()
                orientationManager.activityProvider()?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Keyed on `isPlaying`, so each change first runs `onDispose`, which turns auto-enter
            // off, and then sets it to the new value; leaving the screen leaves auto-enter off.
            DisposableEffect(isPlaying) {
                setPictureInPictureParamsSafely(
                    activity,
                    PictureInPictureParams.Builder().setAutoEnterEnabled(isPlaying).build(),
                )
                onDispose {
                    setPictureInPictureParamsSafely(
                        activity,
                        PictureInPictureParams.Builder().setAutoEnterEnabled(false).build(),
                    )
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Before auto-enter existed, picture-in-picture is entered when the user leaves the app
            DisposableEffect(Unit) {
                // Added once and never re-added, so the listener reads `currentIsPlaying` to see
                // the latest state when the user leaves the app; on Android versions before O,
                // nothing is set up.
                val listener = Runnable {
                    if (currentIsPlaying) {
                        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                    }
                }
                activity.addOnUserLeaveHintListener(listener)
                onDispose {
                    activity.removeOnUserLeaveHintListener(listener)
                }
            }
        }
    }
}
