package player.ui2

import androidx.compose.runtime.MutableState
import player.ExoPlayerState
import kotlin.time.Duration.Companion.milliseconds
import app.player.viewmodel.PlayerUiState

/**
 * Fades the player volume in while transitioning between media items, otherwise sets it to full volume.
 */
class PlayerFadeInEffect(
    private val animatable: ExoPlayerState,
    private val visibilityState: MutableState<PlayerUiState>
) {

    suspend operator fun invoke() {
        // The 500 ms fade applies only between media items; every other state sets full volume
        // right away.
        if (visibilityState.value is PlayerUiState.TransitioningBetweenMediaItems) {
            animatable.fadeVolume(500.milliseconds)
        } else {
            animatable.setVolume(1f)
        }
    }
}
