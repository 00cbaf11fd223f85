/*
 * Serializable plug DTO for extra material: it carries the common PlugDto fields plus a nested
 * reference to a program and its series.
 */
package plug2

import epg.ProgramId
import epg.SeriesId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import pages.models.TrailerId
import plug.PageImage
import plug.PlugOverlays

/**
 * Registered as "extraMaterial", with "type" as the JSON discriminator. Properties defaulting to
 * null may be absent when decoding; type, title, image, analytics and extraMaterial must be
 * present.
 */
@Serializable
@SerialName("extraMaterial")
@JsonClassDiscriminator("type")
data class ExtraMaterialPlug(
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
    val extraMaterial: ExtraMaterial,
) : PlugDto {

    /**
     * Both ids lack defaults, so decoding fails if either is missing.
     */
    @Serializable
    @SerialName("no.renrolor.tv.feature.pages.network.models.plug.ExtraMaterialPlug.ExtraMaterial")
    data class ExtraMaterial(
        val programId: ProgramId,
        val seriesId: SeriesId,
    )
}
