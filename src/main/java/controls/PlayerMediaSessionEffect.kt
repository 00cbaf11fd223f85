package controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import app.player.ui2.PlayerUiModel
import app.player2.NrkExoPlayer
import player.ExoPlayerState

/**
 * While the phone player shows, its media session (the player's, see `PlaybackCollector`) carries
 * the title and subtitle of what plays ([info]) in its extras, for the system's media controls.
 */
@Composable
fun PlayerMediaSessionEffect(player: ExoPlayerState, info: PlayerUiModel) {
    LaunchedEffect(player, info.title, info.subtitle) {
        val session = (player.player as? NrkExoPlayer)?.mediaSessionHolder?.session ?: return@LaunchedEffect
        session.setSessionExtras(bundleOf("title" to info.title, "subtitle" to info.subtitle))
    }
}
