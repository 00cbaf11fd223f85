/*
 * Shows the playback controls wired to the player state and hides them after a burst of forward
 * seeks. A counter kept across recompositions goes to the forward-seek action. Each change of its
 * value restarts an effect that calls onAutoHide once the count passes 6, and otherwise clears it
 * after 1.5 seconds without change.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import player.ExoPlayerState
import preferences.FeatureFlags

@Composable
private fun AnimatedVisibilityScope.AnimatedControlsVisibility(onAutoHide: () -> Unit, controller: ExoPlayerState, visible: Boolean, playerState: PlayerSeekBarMobileState) {
    val autoHideQuota = remember { mutableIntStateOf(0) }

    val experiments: FeatureFlags = koinInject()
    // The effect is keyed on the count, so every new value cancels the pending reset and starts
    // the 1.5 second wait again; a count of 7 or more triggers onAutoHide first.
    LaunchedEffect(autoHideQuota.intValue) {
        if (autoHideQuota.intValue > 6) {
            onAutoHide()
        }
        delay(1500L)
        autoHideQuota.intValue = 0
    }
    val isPlaying = controller.rememberIsPlaying().value
    PlaybackControls(
        isPlaying = isPlaying,
        isControlVisible = visible,
        onIsPlayingClick = controller::togglePlayPause,
        onSeekBack = controller::rewind,
        onSeekForward = { controller.seekForward(experiments, playerState, autoHideQuota) },
        speedLabel = null,
    )
}
