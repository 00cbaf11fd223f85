package app.chromecast.controller

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cast.ChromecastPlayerImpl
import app.theme.LocalNrkDimensions
import app.ui.compose.rememberSheetState
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * The cast controller of [ChromecastControllerFragment] over its two view models: the controls of
 * what the receiver plays ([viewModel]) and the live guide of its channel ([epgViewModel]). The
 * close button, and the controller view model's refresh, go back from the controller.
 */
@Composable
fun ChromecastController(viewModel: ChromecastControllerViewModelPortable, epgViewModel: ChromecastPlayerImpl) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val onClose: () -> Unit = { backDispatcher?.onBackPressed() }
    LaunchedEffect(viewModel) {
        viewModel.refreshFlow.collect { onClose() }
    }
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    playerScreen(
        uiState,
        epgViewModel.epgState.value,
        epgViewModel.scrollToIndex.value,
        epgViewModel::loadEpg,
        epgViewModel::cancelEpgJob,
        viewModel::onItemClicked,
        epgViewModel::onScrollPerformed,
        onClose,
        viewModel::onPlayPauseButtonClick,
        viewModel::rewind,
        viewModel::forward,
        viewModel::toggleMute,
        viewModel::onSeekBarValueChange,
        viewModel::onSeekBarValueChangeFinished,
        rememberSheetState(),
        Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp) { medium }
            .padding(bottom = LocalNrkDimensions.current.nrkSmall),
    )
}
