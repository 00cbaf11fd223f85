/*
 * Describes a channel tile for pages as a serializable PlugDto; "channel" is its tag when decoding
 * polymorphic plug JSON. Only type, title, image, analytics and channel lack defaults, so JSON
 * must carry them.
 */
package plug2

import epg.ChannelId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pages.models.TrailerId
import plug.PageImage
import plug.PlugOverlays

@Serializable
@SerialName("channel")
data class ChannelPlug(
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

    val channel: Channel,
) : PlugDto {
    /**
     * Serialized as a nested object holding only channelId.
     */
    @Serializable
    @SerialName("no.renrolor.tv.feature.pages.network.models.plug.ChannelPlug.Channel")
    data class Channel(
        val channelId: ChannelId,
    ) {
        companion object
    }

    /**
     * Empty companion gives the generated serializer() a home and allows companion extensions.
     */
    companion object
}
