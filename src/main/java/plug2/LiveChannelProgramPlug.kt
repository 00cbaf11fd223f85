/*
 * Describes a plug for a program on a live channel as a kotlinx.serialization data class
 * implementing PlugDto, with the shared display fields from that interface and a nested record of
 * channel, series and program identifiers.
 */
package plug2

import epg.ChannelId
import epg.ProgramId
import epg.SeriesId
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import plug.PageImage
import plug.PlugOverlays
import pages.models.TrailerId

/**
 * Properties with defaults may be absent from the JSON and decode as null, while input lacking
 * type, title, image, analytics or liveChannelProgram fails to decode.
 */
@Serializable
@SerialName("liveChannelProgram")
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
data class LiveChannelProgramPlug(
    override val type: String,
    override val title: String,
    override val subtitle: String? = null,
    override val tagline: String? = null,
    override val description: String? = null,
    override val hideTitle: Boolean? = null,
    override val image: PageImage,
    override val backdropImage: PageImage? = null,
    override val cinematicImage: PageImage? = null,
    override val cinematicSquareImage: PageImage? = null,
    override val logoImage: PlugLogoImage? = null,
    override val trailerId: TrailerId? = null,
    override val analytics: PlugAnalytics,
    override val overlays: PlugOverlays? = null,
    val liveChannelProgram: LiveChannelProgram,
) : PlugDto {
    /**
     * Only channelId is required. The explicit serial name stays fixed even if this class is
     * renamed or moved.
     */
    @Serializable
    @SerialName("no.example.tv.feature.pages.network.models.plug.LiveChannelProgramPlug.LiveChannelProgram")
    data class LiveChannelProgram(
        val channelId: ChannelId,
        val seriesId: SeriesId? = null,
        val programId: ProgramId? = null,
    )
}
