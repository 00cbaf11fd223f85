/*
 * A composable that fades the playhead label in and out over 150 ms. The label shows only when it
 * has text and either the state is not enabled or seeking is enabled.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import player.ui.SeekBarLabel

class PlayerControlsOverlay(
    private val viewModel: PlayerSeekBarMobileState,
    private val stateHolder: MutableState<SeekBarLabel>
) {

    @Composable
    operator fun invoke() {
        // Reading stateHolder.value inside the composable makes recomposition follow changes to
        // the label.
        val stateValue = stateHolder.value
        val showOverlay = stateValue.hasText() && (!viewModel.isEnabled() || viewModel.isSeekEnabled())
        AnimatedVisibility(
            visible = showOverlay,
            enter = fadeIn(animationSpec = tween(150)),
            exit = fadeOut(animationSpec = tween(150)),
        ) {
            PlayheadContent2(stateHolder)
        }
    }
}
