package player.trailer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.analytics.tracking.PlayerSource
import app.common.PlayableItem

/**
 * The trailer of a page header: the item to play, the source it is reported under, and whether it
 * may play now (the header's trailer progress is active).
 */
class TrailerPlayer(
    val trailer: PlayableItem?,
    val source: PlayerSource,
    val isActive: Boolean,
) {
    /** A trailer plays only when there is one and the header lets it. */
    val isPlaying: Boolean
        get() = trailer != null && isActive
}

/** The trailer player of [trailer], made again when the item, its source or [isActive] change. */
@Composable
fun rememberTrailerPlayer(trailer: PlayableItem?, source: PlayerSource, isActive: Boolean): TrailerPlayer =
    remember(trailer, source, isActive) { TrailerPlayer(trailer, source, isActive) }
