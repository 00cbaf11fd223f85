/*
 * Builds the welcome video screen. While a saveable visible flag is true, it resolves the player
 * objects from a Koin scope, reacts to the view model's state and lays out a dimmed, focusable
 * full-screen box that holds the player content. Any path that clears the flag makes the screen
 * leave the composition. These paths include a back press, an error state and the close button.
 * DismissWelcomeCoroutine is relaunched on each change of the flag to handle the dismissal.
 */
package branotec

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import app.AppState
import app.playback.PlaybackSource
import app.player2.NrkPlayer as Player
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.tasks.DisplayUtils as ConfigurationUtils
import app.theme.ColorSchemeLocal
import app.theme.DeviceType
import app.theme.LocalDeviceType
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.map
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.qualifier.named

/**
 * Twenty seconds, in milliseconds.
 */
@JvmField
val loadTimeout: Long = 20_000L

/**
 * Shows the welcome video while it is visible and calls [onDismiss] when it is hidden.
 */
@Composable
fun PlayerScreen(onDismiss: () -> Unit) {
    // rememberSaveable keeps the flag across configuration changes such as rotation, so a hidden
    // video stays hidden.
    val visibleState = rememberSaveable { mutableStateOf(true) }
    val visible = visibleState.value
    // The effect is keyed on visible, so it restarts each time the flag flips and then sees the
    // new value.
    LaunchedEffect(visible, onDismiss) { DismissWelcomeCoroutine(onDismiss, visibleState)(this) }
    if (visibleState.value) {
        BackHandler { visibleState.value = false }
        val viewModel = koinViewModel<BranoTecViewModel>()
        // Player objects live in the welcome video's own player scope.
        val koin = getKoin()
        // The scope id and qualifier are fixed. Each composition therefore reuses one scope until
        // ScopeCleanupEffect closes that same id.
        val playerScope = remember { koin.getOrCreateScope("BranoTecScopeId", named("player")) }
        val player = remember(playerScope) { playerScope.get<Player>() }
        val playbackSource = remember { koin.get<PlaybackSource>() }
        val playerCommands = remember(playerScope) { playerScope.get<PlayerCommands>() }
        val playerFlows = remember(playerScope) { playerScope.get<PlayerFlowProvider>() }
        val state = viewModel.state.collectAsState().value
        // Error hides the screen and Loading changes nothing. PlayVideo sets the showing flag.
        when (state) {
            // Clearing the flag during composition drops the whole screen on the next
            // recomposition.
            BranoTecViewModel.ViewState.Error -> visibleState.value = false
            BranoTecViewModel.ViewState.Loading -> Unit
            BranoTecViewModel.ViewState.PlayVideo -> AppState.branoTecShowing = true
        }
        val coroutineScope = rememberCoroutineScope()
        val loadingState = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { HideControlsAfterDelayCoroutine(loadingState, visibleState)(this) }
        // The effect is keyed on the view model, so it is set up once per view model. Its disposal
        // runs when the screen leaves the composition.
        DisposableEffect(viewModel) {
            BranoTecEffect(
                viewModel, playbackSource, playerCommands, playerFlows, coroutineScope, loadingState, visibleState, player,
            )(this)
        }
        // The player is dimmed while it is not playing.
        val dimmedState = remember(playerFlows) { playerFlows.isPlayingFlow().map { !it } }.collectAsState(true)
        val isTv = LocalDeviceType.current == DeviceType.TV
        val isLandscape = ConfigurationUtils.isLandscape(LocalConfiguration.current)
        // The device type is matched by ordinal, and only ordinal 1 is compact. Any further
        // ordinal throws.
        val isCompact = when (LocalDeviceType.current.ordinal) {
            0 -> false
            1 -> true
            2 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        // For example, a non-TV device at ordinal 0 or 2 in landscape gets the full-height player,
        // while the same device in portrait gets the 0.62 fraction.
        val fullSize = !isTv && !isCompact && isLandscape
        // dimmedState starts as true, so the background begins at 0.75 alpha until the player
        // reports that it is playing.
        val dimmerAlpha = animateFloatAsState(if (dimmedState.value) 0.75f else 1.0f, label = "DimmerAlpha")
        val focusRequester = remember { FocusRequester() }
        val interactionSource = remember { MutableInteractionSource() }
        // This focus state is passed as the content's errorState. The focus effect therefore
        // restarts whenever the box gains or loses focus.
        val focusedState = interactionSource.collectIsFocusedAsState()
        val dimmer = AlphaBackgroundLayer(dimmerAlpha)(ColorSchemeLocal.LocalColors.current)
        Box(
            Modifier.fillMaxSize().background(dimmer).focusRequester(focusRequester)
                .clickable(interactionSource, null) {},
        ) {
            PlayerBoxContent(
                visibleState, focusedState, player, viewModel, fullSize, dimmedState, isTv, focusRequester,
                loadingState, isLandscape, isCompact,
            )(this)
        }
    }
}
