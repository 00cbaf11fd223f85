package app.section

import analytics.SnowplowData
import app.common.PlayableItem
import app.di3.LiveProgram
import app.plug.Navigation
import app.plug.SnowplowPlug
import collections.Image
import epg.SelrilixIdentifier
import pages.models.PlugRef

public data class HeroSection(
    public override val sectionId: String,
    public val explanation: String?,
    public val plug: Plug,
    public val title: String?,
) : LayoutSection, ContentSection {

    /**
     * The plug id is taken from the explanation, so it is null whenever the explanation is null.
     */
    public override val plugId: String?
        get() = explanation

    /**
     * A hero plug is either a reference to be resolved later or a fully populated value.
     */
    public sealed interface Plug {
        public data class Reference(
            public val reference: PlugRef,
        ) : Plug

        public data class Value(
            public override val navigation: Navigation,
            public val selrilixIdentifier: SelrilixIdentifier?,
            public override val snowplowData: SnowplowData,
            public val title: String,
            public val description: String,
            public val tagline: String?,
            public val hideTitle: Boolean,
            public val image: Image,
            public val trailer: PlayableItem?,
            public val liveProgram: LiveProgram,
            public val topRightLabel: String?,
        ) : Plug, SnowplowPlug
    }

    /**
     * Lists only the four constructor properties, leaving out the derived plugId.
     */
    override fun toString(): String =
        "HeroSection(sectionId=$sectionId, explanation=$explanation, plug=$plug, title=$title)"
}
