/*
 * Sets player volume from focus: a focused card fades the volume from 0 to 1 over one second, and
 * an unfocused card is muted at once.
 */
package app.tv.cards

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlin.time.Duration.Companion.seconds
import player.ExoPlayerState

class ProgressAnimationCoroutine
    (
    private val isFocused: Boolean,
    private val playerState: ExoPlayerState
) {
    suspend operator fun invoke() {
        if (isFocused) {
            // A new Animatable starting at 0 is built on each call, so the fade always restarts
            // from silence; the block pushes each frame's value to the player.
            Animatable(0f).animateTo(1f, animationSpec = tween(1.seconds.inWholeMilliseconds.toInt())) {
                playerState.setVolume(value)
            }
        } else {
            playerState.setVolume(0f)
        }
    }
}
