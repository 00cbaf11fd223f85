/*
 * Model of a hero section built around a single plug. The plug is either a Reference that holds
 * only a PlugRef or a Value that carries display text, images, navigation, Snowplow tracking data,
 * an optional trailer and a live program. The section-level title and explanation sit beside the
 * plug rather than inside it.
 */
package app.section

import snowplow.types.SnowplowPlug as SnowplowData
import app.common.PlayableItem
import app.di3.LiveProgram
import app.plug.Navigation
import app.plug.SnowplowPlug
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import epg.SelrilixIdentifier
import pages.models.PlugRef

public data class HeroSection(
    public override val sectionId: String,
    public override val explanation: String?,
    public val plug: Plug,
    public val title: String?,
) : LayoutSection, ContentSection {

    /**
     * Because the interface is sealed, code that handles a hero plug can match exhaustively on
     * Reference and Value.
     */
    public sealed interface Plug {
        public data class Reference(
            public val reference: PlugRef,
        ) : Plug

        /**
         * Implementing SnowplowPlug is why navigation and snowplowData override members; trailer,
         * tagline, topRightLabel and selrilixIdentifier may be null, but liveProgram may not.
         */
        public data class Value(
            public override val navigation: Navigation,
            public val selrilixIdentifier: SelrilixIdentifier?,
            public override val snowplowData: SnowplowData,
            public val title: String,
            public val description: String,
            public val tagline: String?,
            public val hideTitle: Boolean,
            public val image: ImmutableList<ImageSelector.Image>,
            public val trailer: PlayableItem?,
            public val liveProgram: LiveProgram,
            public val topRightLabel: String?,
        ) : Plug, SnowplowPlug
    }

    override fun toString(): String =
        "HeroSection(sectionId=$sectionId, explanation=$explanation, plug=$plug, title=$title)"
}
