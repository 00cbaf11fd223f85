package plug2

import epg.ChannelId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import media.MediaId
import plug.PageImage
import plug.PlugOverlays

/**
 * "channel" is the type name written and matched when this class is serialized polymorphically, so
 * changing it breaks decoding of stored or received data.
 */
@Serializable
@SerialName("channel")
data class ChannelPlug(
    val type: String,

    override val title: String,

    val subtitle: String? = null,

    val tagline: String? = null,

    val description: String? = null,

    val hideTitle: Boolean? = null,

    val image: PageImage,

    val backdropImage: PageImage? = null,

    val cinematicImage: PageImage? = null,

    val cinematicSquareImage: PageImage? = null,

    val logoImage: LogoImage? = null,

    val trailerId: MediaId? = null,

    val analytics: PlugAnalytics,

    val overlays: PlugOverlays? = null,

    val channel: Channel,
) : PlugDto {
    /**
     * This fixed serial name keeps the encoded form of Channel stable even if the class or package
     * is renamed.
     */
    @Serializable
    @SerialName("no.renrolor.tv.feature.pages.network.models.plug.ChannelPlug.Channel")
    data class Channel(
        val channelId: ChannelId,
    ) {
        /**
         * The empty companion gives a target for companion extension functions.
         */
        companion object
    }

    /**
     * Each PlugDto member reads the field named here on every access, so null passes straight
     * through.
     */
    override val id get() = this.description

    override val url get()= this.type

    override val kind get()=  this.analytics

    override val link get()= this.image

    override val highlighted get() = this.hideTitle

    override val primaryLink get()=  this.cinematicImage

    override val secondaryLink get()= this.cinematicSquareImage

    override val label get()=  this.tagline

    override val badge get()=  this.overlays

    override val backgroundImage get() = this.backdropImage

    override val caption get() = this.subtitle

    override val logo get() = this.logoImage

    override val trailer get() = this.trailerId


    companion object
}
