/*
 * Builds the portable Chromecast controller screen from Koin-supplied view models and the cast
 * player, and passes their state and callbacks to playerScreen. The screen closes through onClose
 * when the controller view model's refreshFlow emits or when the player reports that the session
 * ended. Each time the lifecycle reaches started, the activity-scoped Chromecast button is
 * disabled and a session listener is registered. Both are undone by the returned effect results
 * when the lifecycle stops or the composable is disposed, so each start adds one listener that the
 * matching stop removes.
 */
package app.chromecast.controller

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import app.ui.compose.rememberSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.tracking.ScreenTracker
import app.chromecast.epg.ChromecastEpgViewModel
import app.theme.LocalNrkDimensions
import cast.ui.ChromecastViewModel
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Chromecast Controller screen (portable).
 * Combines the live EPG with the media controls
 * (play/pause, rewind, forward, mute and seek bar).
 *
 * [onClose] is called when the controller view model's refresh flow emits
 * or when the cast listener reports it.
 */
@Composable
fun ChromecastControllerScreenPortable(
    onClose: () -> Unit
) {
    // ViewModels
    val configScreenViewModel: ChromecastControllerViewModelPortable = koinViewModel()
    // Shared with the activity so the Chromecast button state survives this screen
    val chromecastViewModel: ChromecastViewModel =
        koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity)
    val epgViewModel: ChromecastEpgViewModel = koinViewModel()
    val player: ChromecastPlayer = koinInject<ChromecastPlayer>()
    val screenTracker: ScreenTracker = koinInject<ScreenTracker>()
    val scrollState = rememberSheetState()

    LaunchedEffect(Unit) {
        launch {
            // Keyed on Unit, this collection starts once and runs until the composable leaves
            // composition. Every emission closes the screen, and the emitted value is ignored.
            configScreenViewModel.refreshFlow.collect { onClose() }
        }
    }

    LifecycleStartEffect(Unit) {
        // ChromecastDisposeEffect sets this back to false on stop or dispose, and also calls
        // setConnected(true) if a session is still connected.
        chromecastViewModel.isDisabled = true
        ChromecastDisposeEffect(chromecastViewModel)
    }

    LifecycleStartEffect(player) {
        // The adapter forwards only onSessionEnded to onClose. Because the effect is keyed on
        // player, a different player instance gets its own listener.
        val listener = CastListenerAdapter(onClose)
        player.sessionListeners.add(listener)
        RemoveCastListenerEffect(player, listener)
    }

    val configScreenUiState by configScreenViewModel.uiStateFlow.collectAsStateWithLifecycle()

    // The arguments are positional, so their order must match playerScreen's parameter list.
    playerScreen(
        configScreenUiState,
        epgViewModel.epgState.value,
        epgViewModel.scrollToIndex.value,
        epgViewModel::loadEpg,
        epgViewModel::cancelEpgJob,
        configScreenViewModel::onItemClicked,
        epgViewModel::onScrollPerformed,
        { onClose() },
        configScreenViewModel::onPlayPauseButtonClick,
        configScreenViewModel::rewind,
        configScreenViewModel::forward,
        configScreenViewModel::toggleMute,
        configScreenViewModel::onSeekBarValueChange,
        configScreenViewModel::onSeekBarValueChangeFinished,
        scrollState,
        Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp) { medium }
            .padding(bottom = LocalNrkDimensions.current.nrkSmall),
    )
}
