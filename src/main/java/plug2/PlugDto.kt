/*
 * Defines the shared fields of a serializable plug record; its concrete subtype is chosen during
 * JSON decoding by the value of the "type" field rather than the default discriminator key.
 */
package plug2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import pages.models.TrailerId
import plug.PageImage
import plug.PlugOverlays

@Serializable
@SerialName("no.renrolor.tv.feature.pages.network.models.plug.PlugDto")
@JsonClassDiscriminator(discriminator = "type")
sealed interface PlugDto {
    val type: String
    val title: String
    val subtitle: String?
    val tagline: String?
    val description: String?
    val hideTitle: Boolean?

    val image: PageImage
    /**
     * Only the main image is required; these other images, the logo and the trailer may all be
     * absent from the payload.
     */
    val backdropImage: PageImage?
    val cinematicImage: PageImage?
    val cinematicSquareImage: PageImage?
    val logoImage: PlugLogoImage?
    val trailerId: TrailerId?

    val analytics: PlugAnalytics
    val overlays: PlugOverlays?

    companion object
}
