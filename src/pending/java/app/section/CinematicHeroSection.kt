package app.section

import kotlinx.collections.immutable.ImmutableList

import app.common.Content
import app.common.PlayableItem
import series.model.LogoImage
import app.di3.LiveProgram
import app.plug.Navigation
import app.plug.SnowplowPlug
import app.snowplow.SnowplowData
import epg.SelrilixIdentifier
import pages.models.PlugRef

/**
 * @property sectionId The unique identifier of this section.
 * @property explanation An optional explanation of this section.
 * @property plug The plug/carousel being rendered in this section.
 */
data class CinematicHeroSection internal constructor(
    override val sectionId: String,
    val explanation: String? = null,
    val plug: CinematicHeroPlug,
) : LayoutSection, ContentSection {

    /**
     * The plug id mirrors the explanation, so it is null when none is set.
     */
    override val plugId: String?
        get() = explanation

    /**
     * Holds either only a reference to a plug or the plug's full values.
     */
    sealed interface CinematicHeroPlug {
        data class Reference(val reference: PlugRef) : CinematicHeroPlug
        /**
         * The title, images, navigation, tracking data and live program are required, while the
         * logo, description, tagline, trailer and label may be null.
         */
        data class Value(
            override val navigation: Navigation,
            val selrilixIdentifier: SelrilixIdentifier?,
            override val snowplowData: SnowplowData,
            val cinematicImage: ImmutableList<Content.Image>,
            val cinematicSquareImage: ImmutableList<Content.Image>,
            val logoImage: ImmutableList<LogoImage>?,
            val contentTitle: String,
            val description: String?,
            val tagline: String?,
            val trailer: PlayableItem?,
            val liveProgram: LiveProgram,
            val topRightLabel: String?,
        ) : CinematicHeroPlug, SnowplowPlug
    }
}
