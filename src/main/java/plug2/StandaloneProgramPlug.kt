/*
 * Models a page plug that points at one standalone program, decoded and encoded with
 * kotlinx.serialization. It carries the shared display fields that PlugDto requires, plus a nested
 * program reference.
 */
package plug2

import epg.ProgramId
import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import pages.models.TrailerId
import plug.PageImage
import plug.PlugOverlays

/**
 * In polymorphic JSON, this class is chosen when the key type holds standaloneProgram. Fields
 * without defaults, such as title, image, analytics and standaloneProgram, must be present when
 * decoding.
 */
@Serializable
@SerialName("standaloneProgram")
@JsonClassDiscriminator("type")
data class StandaloneProgramPlug(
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
    val standaloneProgram: StandaloneProgram
) : PlugDto {
    /**
     * This class has an explicit serial name. The startTime field falls back to null when it is
     * absent.
     */
    @Serializable
    @SerialName("no.renrolor.tv.feature.pages.network.models.plug.StandaloneProgramPlug.StandaloneProgram")
    data class StandaloneProgram(val programId: ProgramId, val startTime: Duration? = null)
}
