package plug2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pages.models.TrailerId
import plug.PageImage
import plug.PlugOverlays

/**
 * A plug for radio content, opened on the web; "podcast" is the "type" value that selects it.
 */
@Serializable
@SerialName("podcast")
data class PodcastPlug(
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
    val podcast: Podcast,
) : PlugDto {
    @Serializable
    @SerialName("no.renrolor.tv.feature.pages.network.models.plug.PodcastPlug.Podcast")
    data class Podcast(
        val channel: RadioChannel,
        val linkType: RadioChannelSite,
        val targetId: String,
        val parentId: String? = null,
    )

    /** The site the content is served from. */
    @Serializable
    enum class RadioChannel { RADIO, NATIONAL }

    /** Which kind of page on that site the link opens. */
    @Serializable
    enum class RadioChannelSite { POD_POD, POD_PID, POD_SEASON, SERIE_SERIE, SERIE_PID, PROGRAM, CATEGORY_PAGE }
}
