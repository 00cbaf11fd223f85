/*
 * Deserialises a link plug: kotlinx.serialization picks this class when the polymorphic
 * discriminator is "link". Fields with defaults may be missing from the JSON, while type, title,
 * image, analytics and link are required.
 */
package plug2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pages.models.TrailerId
import plug.PageImage
import plug.PlugOverlays

/**
 * A plug that opens a web address; "link" is the "type" value that selects it.
 */
@Serializable
@SerialName("link")
data class LinkPlug(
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
    val link: Link,
) : PlugDto {
    /**
     * The explicit serial name keeps this class's descriptor name the same even if the class is
     * renamed or moved.
     */
    @Serializable
    @SerialName("no.renrolor.tv.feature.pages.network.models.plug.LinkPlug.Link")
    data class Link(
        val url: String,
    )
}
