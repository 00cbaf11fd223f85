/*
 * Models a layout section that holds exactly one cinematic hero plug. That plug is either just a
 * PlugRef or a full value with images, texts, an optional trailer, a live program and snowplow
 * data. The constructor is internal, so only code in this module can build the section.
 */
package app.section

import kotlinx.collections.immutable.ImmutableList

import app.common.ImageSelector
import app.common.PlayableItem
import series.model.LogoImage
import app.di3.LiveProgram
import app.plug.Navigation
import app.plug.SnowplowPlug
import snowplow.types.SnowplowPlug as SnowplowData
import epg.SelrilixIdentifier
import pages.models.PlugRef

/**
 * @property sectionId The unique identifier of this section.
 * @property explanation An optional explanation of this section.
 * @property plug The plug/carousel being rendered in this section.
 */
data class CinematicHeroSection internal constructor(
    override val sectionId: String,
    override val explanation: String? = null,
    val plug: CinematicHeroPlug,
) : LayoutSection, ContentSection {

    /**
     * This interface is sealed, so a when over a plug can cover both cases exhaustively.
     */
    sealed interface CinematicHeroPlug {
        /**
         * Carries only the PlugRef and none of the display fields.
         */
        data class Reference(val reference: PlugRef) : CinematicHeroPlug
        /**
         * Logo, description, tagline, trailer, label and Selrilix identifier may be null, while
         * both image lists, title and live program are required.
         */
        data class Value(
            override val navigation: Navigation,
            val selrilixIdentifier: SelrilixIdentifier?,
            override val snowplowData: SnowplowData,
            val cinematicImage: ImmutableList<ImageSelector.Image>,
            val cinematicSquareImage: ImmutableList<ImageSelector.Image>,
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
