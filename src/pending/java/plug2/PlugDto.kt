package plug2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import plug.PageImage
import plug.PlugOverlays

/**
 * The JSON "type" field picks which subtype is decoded, and the explicit serial name stays fixed
 * even if this interface moves package.
 */
@Serializable
@SerialName("no.renrolor.tv.feature.pages.network.models.plug.PlugDto")
@JsonClassDiscriminator(discriminator = "type")
sealed interface PlugDto {
    val kind: PlugAnalytics
    val url: String?
    val id: String?

    val title: String?
    val label: String?
    val description: String?
    val subtitle: String?

    val badge: PlugOverlays?
    val image: PageImage?
    val logoImage: PlugLogoImage?
    val highlighted: Boolean?

    val primaryLink: PageImage?
    val secondaryLink: PageImage?

    val link: PageImage?

    companion object
}
