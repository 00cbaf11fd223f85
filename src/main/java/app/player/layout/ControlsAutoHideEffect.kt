package app.player.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.player.interaction.InteractionTracker
import org.koin.compose.koinInject

/**
 * Calls [restartAutoHide] on every user interaction the [InteractionTracker] reports, so the
 * controls stay up while the user is using them and hide again after a pause.
 */
@Composable
fun ControlsAutoHideEffect(
    restartAutoHide: () -> Unit,
    interactionTracker: InteractionTracker = koinInject(),
) {
    LaunchedEffect(interactionTracker) {
        interactionTracker.interactions.collect { restartAutoHide() }
    }
}
