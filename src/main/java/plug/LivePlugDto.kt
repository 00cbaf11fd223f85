/*
 * Serializable model of a live channel plug: display text and an image, plus a reference to the
 * channel.
 */
package plug

import epg.ChannelId
import epg.ProgramId
import epg.SeriesId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("liveChannelProgram")
data class LivePlugDto(
    val title: String,
    val description: String?,
    val image: PageImage,
    val liveChannelProgram: LiveChannelProgram,
    val overlays: PlugOverlays?,
) {
    @Serializable
    @SerialName("no.renrolor.tv.library.pages.network.models.plug.LivePlugDto.LiveChannelProgram")
    data class LiveChannelProgram(
        val channelId: ChannelId,
        val seriesId: SeriesId? = null,
        val programId: ProgramId? = null,
    )
}
