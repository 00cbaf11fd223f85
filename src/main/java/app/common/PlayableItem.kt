package app.common

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType

/** Something that can be handed to the player, such as a trailer. */
data class PlayableItem(
    val id: String,
    val link: SimpleLinkDto,
    val streamType: StreamType,
    val isTrailer: Boolean = false,
)
