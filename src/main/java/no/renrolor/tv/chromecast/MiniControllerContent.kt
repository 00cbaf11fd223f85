package no.renrolor.tv.chromecast

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cast.controls.KotlinFunctionAdapter
import cast.ui.ChromecastMiniView
import home.PlayPauseToggleFunction

/**
 * The mini controller that [ChromecastMiniControllerFragment] wraps: while a cast session is
 * connected, what the receiver plays with its play/pause button and progress ring, from the
 * fragment's own mini controller view model (the one its onResume refreshes), as the phone's tab
 * bar shows it.
 */
@Composable
fun MiniControllerContent(fragment: ChromecastMiniControllerFragment) {
    val viewModel = fragment.viewModel
    if (viewModel.connectedState.value) {
        ChromecastMiniView(
            uiModel = viewModel.uiModel,
            onPlayPauseClick = remember(viewModel) { PlayPauseToggleFunction(viewModel) },
            onProgressAnimationFinished = remember(viewModel) { KotlinFunctionAdapter(viewModel) },
            modifier = Modifier.height(80.dp).padding(horizontal = 20.dp, vertical = 10.dp),
        )
    }
}
