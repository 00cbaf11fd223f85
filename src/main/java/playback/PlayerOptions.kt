package playback

import no.renrolor.tv.core.common.model.StreamType

/** How the player is to play what a [NavigationTarget] points at. */
data class PlayerOptions(
    val isTrailer: Boolean,
    val streamType: StreamType,
)
