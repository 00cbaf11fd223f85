/*
 * Builds the Chromecast controller screen by feeding two view models' state and actions into
 * playerScreen. The primary view model supplies the player UI state and playback controls, and
 * each emission on its refreshFlow closes the fragment. The secondary view model holds the EPG
 * state and the focused index, which playerScreen reads and clears. Resume events are passed to
 * the fragment, and the screen is tracked as the remote-player source.
 */
package app.chromecast.controller

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.trackScreen
import app.theme.LocalAppDimensions
import app.ui.compose.rememberSheetState
import fragmentutil.destroyFragment
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun ChromecastControllerContent(fragment: ChromecastControllerFragmentPortable) {
    val vm = fragment.primaryViewModel.value
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so
    // uiState keeps the last emitted value meanwhile.
    val uiState = vm.uiStateFlow.collectAsStateWithLifecycle().value
    val sheetState = rememberSheetState()

    trackScreen(PlayerSource.ChromecastRemote)
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = {
        fragment.onControllerResumed()
    })
    // Keyed on Unit, so the collector starts once when this enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        launch {
            // Close the controller whenever the view model signals it
            vm.refreshFlow.collect {
                destroyFragment(fragment)
            }
        }
    }

    val secondaryVm = fragment.secondaryViewModel.value
    val epg = secondaryVm.epgUiState.value
    val focusedIndex = secondaryVm.focusIndex.value
    val selrilixBgModifier = Modifier
        .fillMaxWidth()
        .selrilixBackground(verticalOffset = 0) { medium }
        .padding(bottom = LocalAppDimensions.current.small)

    playerScreen(
        uiState = uiState,
        epgUiState = epg,
        focusedIndex = focusedIndex,
        loadEpg = { channelId -> secondaryVm.loadEpg(channelId) },
        cancelEpgJob = { secondaryVm.cancelEpgJob() },
        onChannelClicked = { item -> vm.onItemClicked(item) },
        onExitEpg = { secondaryVm.focusIndex.value = null },
        closeButton = { destroyFragment(fragment) },
        playPause = { vm.onPlayPauseButtonClick() },
        rewind = { vm.rewind() },
        forward = { vm.forward() },
        toggleMute = { vm.toggleMute() },
        startSeeking = { value -> vm.onSeekBarValueChange(value) },
        seekToFraction = { f -> vm.onSeekBarValueChangeFinished(f) },
        sheetState = sheetState,
        modifier = selrilixBgModifier,
    )
}
