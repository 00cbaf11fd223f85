/*
 * Content for an animated-visibility block that renders the controller's remembered subtitles
 * through SubtitleView.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import player.ExoPlayerState
import player.SubtitleView

class PlayheadVisibilityContent(private val controller: ExoPlayerState) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        SubtitleView(controller.rememberSubtitles().value)
    }
}
