/*
 * Model of a hero section with several items, shown with one logo and an accessibility label. Each
 * item is either a Reference holding an id and a PlugRef or a complete Value with text, two image
 * lists, navigation, tracking data and a live program. Both forms carry plugId through
 * PlugIdentity, so every item has an id whichever form it takes.
 */
package app.section

import snowplow.types.SnowplowPlug as SnowplowData
import app.common.PlayableItem
import app.di3.LiveProgram
import app.plug.Navigation
import app.plug.PlugIdentity
import app.plug.SnowplowPlug
import app.logo.Logo
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import epg.SelrilixIdentifier
import pages.models.PlugRef

public data class MultiHeroSection(
    public override val sectionId: String,
    public override val explanation: String?,
    public val plugs: ImmutableList<Plug>,
    public val logo: Logo,
    public val accessibilityLabel: String,
) : LayoutSection, ContentSection {

    /**
     * Unlike HeroSection.Plug, this hierarchy extends PlugIdentity, which is why both variants
     * override plugId.
     */
    public sealed interface Plug : PlugIdentity {
        public data class Reference(
            public override val plugId: String,
            public val reference: PlugRef,
        ) : Plug

        /**
         * It also satisfies SnowplowPlug through snowplowData and navigation, while episodeTitle,
         * tagline, trailer and selrilixIdentifier are nullable.
         */
        public data class Value(
            public override val plugId: String,
            public val selrilixIdentifier: SelrilixIdentifier?,
            public override val snowplowData: SnowplowData,
            public override val navigation: Navigation,
            public val title: String,
            public val episodeTitle: String?,
            public val tagline: String?,
            public val description: String,
            public val trailer: PlayableItem?,
            public val plugImage: ImmutableList<ImageSelector.Image>,
            public val backDropImage: ImmutableList<ImageSelector.Image>,
            public val liveProgram: LiveProgram,
        ) : Plug, SnowplowPlug
    }

    override fun toString(): String =
        "MultiHeroSection(sectionId=$sectionId, explanation=$explanation, plugs=$plugs, logo=$logo, accessibilityLabel=$accessibilityLabel)"
}
