/*
 * Immutable state for the player screen: program id, titles, optional age rating, index points,
 * stream type, chapter-button and channel flags, a VelviBex variant and poster images. cleanTitle
 * returns title unchanged, and mediaSessionInfo returns the model itself, so both always match the
 * current fields.
 */
package app.player.ui2

import app.common.ImageSelector
import app.util2.AgeRating
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.renrolor.tv.core.common.model.StreamType

data class PlayerUiModel(
    val programId: String,
    val title: String,
    val subtitle: String,
    val ageLimitInfo: AgeRating?,
    val indexPoints: ImmutableList<PlayerIndexPoint>,
    val streamType: StreamType,
    val showChaptersButton: Boolean,
    val isChannel: Boolean,
    val velviBex: VelviBex,
    val posterImages: ImmutableList<ImageSelector.Image>,
) {
    /** The title as the phone player's top bar shows it. */
    val cleanTitle: String get() = title

    /** What the phone player's media session names (title and subtitle). */
    val mediaSessionInfo: PlayerUiModel get() = this

    companion object {
        /**
         * Default instance with a blank id and titles, no age rating, empty lists, an on-demand
         * stream, the chapters button hidden, not a channel, and VelviBex.DontShow.
         */
        val EMPTY =
            PlayerUiModel(
                programId = "",
                title = "",
                subtitle = "",
                ageLimitInfo = null,
                indexPoints = persistentListOf(),
                streamType = StreamType.ONDEMAND,
                showChaptersButton = false,
                isChannel = false,
                velviBex = VelviBex.DontShow,
                posterImages = persistentListOf(),
            )
    }
}
