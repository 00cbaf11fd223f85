/*
 * Hosts the player screen. PlayerNavigationHost builds fixed dimensions and a Koin scope for the
 * navigation model, resolves the player view models from that scope, and feeds the collected UI
 * state both to the ExoPlayer state and to PlayerContent. PlayerContent draws TvPlayer, sends taps
 * and keys to the view model, and opens one modal sheet whose body PlayerStateContent fills with
 * either settings or details. A single SheetState is shared by the buttons that open the sheet and
 * the sheet contents that close it, while a focus requester saves the focused child before the
 * sheet opens and restores it after the sheet closes. A lifecycle stop pauses playback, and each
 * later start resumes it from the saved navigation model.
 */
package app.player.controls

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import snowplow.types.SnowplowContent as ScreenInfo
import app.analytics.tracking.PlayerSource as ScreenCategory
import app.analytics.tracking.TrackScreenEffect
import app.common.NavigationModel
import app.di.rememberPlayerScope
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.NavigateUpReference
import app.region.NetworkPreferences
import player.animation.PlayerAnimationOverlay
import player.animation.PlayerAnimationState
import epg2.LiveEpgViewModel
import app.player.interaction.InteractionTracker
import app.player.layout.ControlsAutoHideEffect
import player.ui.VisibleButtonState
import player.ui.LocalPlayerDimensions
import player.ui.PlayerDimensions
import app.player.ui2.PlayerUiModel
import app.player.state.rememberExoPlayerState
import player.ExoPlayerState
import player.PlayerSettingsContent as PlayerSettingsSheet
import player.play
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import app.player2.PlayerSettingsUiModel
import app.player2.PlayerSettingsViewModel
import app.tracking.PlayerFlowTracker
import app.tracking.TrackerHolder
import app.tracking.trackChapterClick
import app.tracking.trackProgramInfoClick
import app.tracking.trackDetailsOpened
import app.tracking.trackSettingsOpened
import app.ui.compose.LaunchedEffectWithLifecycle
import app.ui.compose2.attemptFocus
import app.ui.compose.SheetState
import app.ui.compose.rememberSheetState
import seekbar.SeekBarDimensions
import app.ui.modifier.onInteraction
import app.theme.Easings
import app.ui.compose.ModalSheet
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.LocalKoinScope
import org.koin.compose.koinInject

@Composable
fun PlayerNavigationHost(
    navigationModel: PlayerNavigationModel,
    onNavigateUp: () -> Unit,
    onNavigate: (NavigationModel) -> Unit,
    isTv: Boolean,
) {
    // Remembered with no keys, so these dimensions are built once per host composition, and every
    // descendant reads them through LocalPlayerDimensions.
    val dimensions = remember {
        PlayerDimensions(
            36.dp,
            96.dp,
            80.dp,
            36.dp,
            SeekBarDimensions(6.dp, 18.dp, 4.dp, 0.dp),
            PaddingValues(36.dp),
        )
    }
    // Koin lookups below resolve from a scope bound to this navigation model.
    CompositionLocalProvider(
        LocalPlayerDimensions provides dimensions,
        LocalKoinScope provides rememberPlayerScope(navigationModel),
    ) {
        // These lookups sit inside the provider, so they resolve from the player scope, not the
        // outer one. PlayerContent calls koinViewModel again for the same types from inside this
        // provider.
        val playerViewModel: PlayerViewModel = koinViewModel()
        val settingsViewModel: PlayerSettingsViewModel = koinViewModel()
        val tracker: PlayerFlowTracker = koinInject()
        val interactionTracker: InteractionTracker = koinInject()
        val animationState = remember { PlayerAnimationState() }
        // The player state is tied to the scope's id, so each navigation model gets its own player
        // state.
        val playerState = rememberExoPlayerState(
            LocalKoinScope.current.id,
            false,
            true,
            animationState,
        )
        // Each new value recomposes the host and restarts the effect that forwards the state to
        // the player.
        val uiState by playerViewModel.uiState.collectAsState()
        // This throws if the composition has no Activity, so the host only works when it is placed
        // inside one.
        val activity: Activity = requireNotNull(LocalActivity.current)
        // Saveable, so the value survives recreation. It is seeded only from the first
        // navigationModel and is passed as a state holder, so pause and resume read whatever value
        // it holds at the time they run.
        val savedNavigationModel = rememberSaveable { mutableStateOf(navigationModel) }
        // This flag starts false, so the first start does not resume. It is set on every stop and
        // never cleared, so every later start resumes.
        val wasStopped = rememberSaveable { mutableStateOf(false) }

        // Keyed on Unit, so this effect is not restarted when the parameters change, and it keeps
        // the navigationModel, isTv and callbacks from its first launch.
        LaunchedEffectWithLifecycle(Unit) {
            playerViewModel.observeEvents(
                activity = activity,
                navigationModel = navigationModel,
                savedNavigationModel = savedNavigationModel,
                settingsViewModel = settingsViewModel,
                animationState = animationState,
                isTv = isTv,
                onNavigate = onNavigate,
                onNavigateUp = onNavigateUp,
            )
        }
        // Restarts on every uiState change, which cancels a forwarding call that is still running
        // for the previous state.
        LaunchedEffect(uiState) {
            playerState.onUiStateChanged(uiState)
        }
        // Trace: first start, wasStopped is false, so nothing runs. Stop sets it to true and
        // pauses. The next start sees true and resumes with the saved model.
        LifecycleStartEffect(Unit) {
            if (wasStopped.value) {
                playerViewModel.resume(activity, savedNavigationModel.value, isTv)
            }
            onStopOrDispose {
                wasStopped.value = true
                // Pausing also runs when the effect leaves the composition, not only on a
                // lifecycle stop.
                playerViewModel.pause(playerState, savedNavigationModel.value)
            }
        }
        ControlsAutoHideEffect(playerViewModel::clearUiStateAfterDelayIfControlsActive)
        // On navigation, the view model is told first, with the player state, and only then is the
        // outer destination handler called.
        PlayerContent(
            playerState,
            uiState,
            navigationModel.id,
            { destination ->
                playerViewModel.onNavigate(playerState, destination)
                onNavigate(destination)
            },
        )
        // Drawn after PlayerContent, so the animation overlay sits above the player.
        PlayerAnimationOverlay(animationState, Modifier)
        // Any state that is not an Overlay becomes null. Because contentKey only compares against
        // null, a switch between two Overlay subtypes does not fade; only an overlay appearing or
        // disappearing animates, over 750 ms.
        AnimatedContent(
            targetState = uiState as? PlayerUiState.Overlay,
            modifier = Modifier
                .onInteraction { interactionTracker.onInteraction(it) }
                .fillMaxSize(),
            transitionSpec = { fadeIn(playerAnimationSpec()) togetherWith fadeOut(playerAnimationSpec()) },
            label = "playerInteraction",
            contentKey = { it != null },
        ) { overlay ->
            AnimatedPlayerContent(playerViewModel, tracker, onNavigateUp, playerState, onNavigate, overlay)
        }
    }
}

/**
 * Container for the navigation host, wiring navigate and navigate-up references.
 */
@Composable
fun PlayerNavigationContainer(
    navigationModel: PlayerNavigationModel,
    navigateReference: MainScreenNavigate,
    navigateUpReference: NavigateUpReference,
) {
    // If createTvNavigationModel returns null, the let is skipped and the navigation is silently
    // dropped.
    PlayerNavigationHost(
        navigationModel = navigationModel,
        onNavigateUp = navigateUpReference,
        onNavigate = { it.createTvNavigationModel()?.let(navigateReference) },
        isTv = true,
    )
}

/**
 * Renders the player content for the current [uiState].
 */
@Composable
fun PlayerContent(
    playerState: ExoPlayerState,
    uiState: PlayerUiState,
    id: String,
    onNavigate: (NavigationModel) -> Unit,
    networkPreferences: NetworkPreferences = koinInject(),
    trackerHolder: TrackerHolder = koinInject(),
    playerAnalytics: TrackerHolder = koinInject(),
) {
    // These resolve from whatever Koin scope is current where PlayerContent is composed.
    val playerViewModel: PlayerViewModel = koinViewModel()
    val settingsViewModel: PlayerSettingsViewModel = koinViewModel()
    val programInfoViewModel: LiveEpgViewModel = koinViewModel()
    val sheetState = rememberSheetState()
    // Plain remember, so after recreation the selected sheet falls back to Settings.
    var selectedSheet by remember { mutableStateOf(PlayerSheet.Settings) }
    val screenState by playerViewModel.playerUiModel.collectAsStateWithLifecycle()
    val focusRequester = remember { FocusRequester() }

    // Screen tracking only starts once the model has a non-blank title.
    if (screenState.title.isNotBlank()) {
        TrackScreenEffect(
            ScreenCategory.Player,
            ScreenInfo(screenState.title, null, null),
            true,
        )
    }
    // This effect also runs once on entry with the sheet hidden, so the restore call happens
    // before any child has been saved.
    LaunchedEffect(sheetState.isVisible()) {
        playerViewModel.onSheetVisibilityChanged(sheetState.isVisible(), playerState)
        // A closed sheet gives the focus back to the control that opened it.
        if (!sheetState.isVisible()) focusRequester.restoreFocusedChild()
    }
    TvPlayer(
        playerState,
        uiState,
        screenState,
        false,
        {
            // The sheet type is set before the sheet is shown so it composes with the right
            // content, and focus is saved before the sheet takes it so the restore can return it
            // to this button.
            playerAnalytics.trackSettingsOpened()
            selectedSheet = PlayerSheet.Settings
            focusRequester.saveFocusedChild()
            sheetState.setVisible(true)
        },
        VisibleButtonState(
            screenState.showChaptersButton,
            {
                trackerHolder.trackDetailsOpened(screenState)
                selectedSheet = PlayerSheet.Details
                focusRequester.saveFocusedChild()
                sheetState.setVisible(true)
            },
        ),
        { onNavigate(it.toLoginNavigation()) },
        { playerViewModel.showControls() },
        Modifier
            .fillMaxSize()
            .focusRequester(focusRequester)
            .focusable()
            // A tap on the player shows or hides the controls, as on the phone's player.
            .pointerInput(playerViewModel) { detectTapGestures { playerViewModel.toggleControls() } }
            .onPreviewKeyEvent(KeyDismissHandler(playerViewModel))
            .onKeyEvent(PlayerKeyHandler(playerState, uiState, playerViewModel)),
    )
    // With dismissOnBack, the back key hides the sheet, which changes its visibility and sets off
    // the effect that restores focus.
    ModalSheet(sheetState, dismissOnBack = true) {
        val settingsState by settingsViewModel.uiState
        PlayerStateContent(
            selectedSheet,
            settingsState,
            sheetState,
            screenState,
            programInfoViewModel,
            id,
            playerState,
        )
    }
    // Gives focus back to the controls once the sheet is closed.
    LaunchedEffectWithLifecycle(uiState, sheetState.isVisible()) {
        // Focus goes to the player surface only for overlay states other than the binge button and
        // the second credits stage, and only while the sheet is hidden. The effect runs again when
        // either key changes.
        if (uiState is PlayerUiState.Overlay && uiState !is PlayerUiState.Overlay.BingeButton && uiState !is PlayerUiState.Overlay.Credits.Stage2 && !sheetState.isVisible()) {
            focusRequester.requestFocus()
        }
        // With nothing shown the controls' surface takes the keys (shown controls focus their seek bar).
        PlayerFocusRequesterEffect(uiState, sheetState, focusRequester)
    }
}

/**
 * Renders the content of the selected player sheet.
 */
@Composable
internal fun PlayerStateContent(
    sheet: PlayerSheet,
    settingsState: PlayerSettingsUiModel,
    sheetState: SheetState,
    screenState: PlayerUiModel,
    programInfo: LiveEpgViewModel,
    id: String,
    playerState: ExoPlayerState,
    trackerHolder: TrackerHolder = koinInject(),
) {
    // Only one branch composes at a time, so switching the selected sheet disposes the other
    // branch's effects.
    when (sheet) {
        PlayerSheet.Settings -> {
            val scope = rememberCoroutineScope()
            // The sheet takes the focus from the button that opened it, at its first control (the
            // close button), down from which is the selected option.
            val sheetFocus = remember { FocusRequester() }
            // Keyed on Unit, so the focus request runs each time the settings branch enters the
            // composition.
            LaunchedEffect(Unit) { sheetFocus.attemptFocus("PlayerSettingsContent - opened") }
            PlayerSettingsSheet(
                settingsState,
                { sheetState.setVisible(false) },
                // The chosen option is applied, then the sheet closes.
                { option -> option.onSelected(); scope.launch { sheetState.setVisible(false) } },
                true,
                Modifier.focusRequester(sheetFocus),
            )
        }

        PlayerSheet.Details -> {
            // Channels show a live program list loaded for the id, and everything else shows
            // chapters from the model's index points.
            if (screenState.isChannel) {
                // Keyed on Unit, so loading happens once each time the details content enters the
                // composition; a new load cancels the one before.
                DisposableEffect(Unit) {
                    // Nothing is undone on dispose, so a load that has started is left running
                    // when the details close.
                    programInfo.loadEpg(id)
                    onDispose { }
                }
                PlayerChaptersLive(
                    programInfo.uiState.value,
                    { sheetState.setVisible(false) },
                ) { item ->
                    trackerHolder.trackProgramInfoClick(item)
                    // The chosen program starts playing first, and only then does the sheet close.
                    playerState.play(item)
                    sheetState.setVisible(false)
                }
            } else {
                ChaptersOverlay(
                    playerState,
                    screenState.indexPoints,
                    { sheetState.setVisible(false) },
                ) { chapter ->
                    trackerHolder.trackChapterClick(chapter)
                    // Chapter timestamps are passed straight to the player's seek, then the sheet
                    // closes.
                    playerState.seekTo(chapter.timestamp)
                    sheetState.setVisible(false)
                }
            }
        }
    }
}

/**
 * Tween used for the player's animations.
 */
fun <T> playerAnimationSpec(): TweenSpec<T> = tween(
    durationMillis = 750,
    easing = Easings.easeOutEmphasized,
)
