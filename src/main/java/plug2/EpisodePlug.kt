/*
 * Describes an episode plug: the text, images, analytics and overlays that PlugDto requires, plus
 * a nested Episode that points to a program and a series. Both classes are kotlinx.serialization
 * data classes with hand-written toString methods.
 */
package plug2

import epg.ProgramId
import epg.SeriesId
import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pages.models.TrailerId
import plug.PageImage
import plug.PlugOverlays

/**
 * When this class is decoded polymorphically, the serial name "episode" is its type discriminator.
 * The image, analytics and episode fields have no default, so input without them fails to decode;
 * the nullable fields fall back to null when they are absent.
 */
@Serializable
@SerialName("episode")
public data class EpisodePlug(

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

  val episode: Episode

) : PlugDto {

  /**
   * Lists every constructor property in declaration order, in the same shape as the generated
   * data-class output.
   */
  public override fun toString(): String {
    return "EpisodePlug(type=" + this.type + ", title=" + this.title + ", subtitle=" + this.subtitle + ", tagline=" + this.tagline + ", description=" + this.description + ", hideTitle=" + this.hideTitle + ", image=" + this.image + ", backdropImage=" + this.backdropImage + ", cinematicImage=" + this.cinematicImage + ", cinematicSquareImage=" + this.cinematicSquareImage + ", logoImage=" + this.logoImage + ", trailerId=" + this.trailerId + ", analytics=" + this.analytics + ", overlays=" + this.overlays + ", episode=" + this.episode + ")"
  }

  /**
   * programId and seriesId are required, and startTime may be omitted.
   */
  @Serializable
  @SerialName("no.renrolor.tv.feature.pages.network.models.plug.EpisodePlug.Episode")
  public data class Episode(
    val programId: ProgramId,
    val seriesId: SeriesId,
    val startTime: Duration? = null
  ) {

    /**
     * Prints all three properties; a missing startTime appears as null.
     */
    public override fun toString(): String {
      return "Episode(programId=" + this.programId + ", seriesId=" + this.seriesId + ", startTime=" + this.startTime + ")"
    }
  }
}
