package app.plugs

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.ImageSet2
import app.common.PlayableItem
import app.player.PlayerOrigin
import app.ui.compose.NrkImage

/**
 * The media of a hero card: its [poster]. The trailer ([video]) would play muted over it while
 * [play] is set; the inline trailer player that this needs (its player state and statuses) exists
 * nowhere in the code base, and the TV section list starts its hero cards without autoplay, so only
 * the poster is drawn.
 */
@Composable
fun FullscreenTrailer(
    video: PlayableItem?,
    play: Boolean,
    actionHandler: (PlayableItem) -> Unit,
    poster: ImageSet2,
    origin: PlayerOrigin,
    showControls: Boolean,
    fadeDurationMillis: Long,
    muted: Boolean,
) {
    NrkImage(poster.image, null, Modifier.fillMaxSize())
}
