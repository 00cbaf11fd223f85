package app.section

import app.plug.Navigation
import app.plug.PlugIdentity
import app.plug.TrackedPlug
import epg.SelrilixIdentifier
import images.Image
import pages.models.PlugRef
import snowplow.types.SnowplowPlug

data class SideKickLogoSection(
    override val sectionId: String,
    val explanation: String?,
    val title: String?,
    val isMirrored: Boolean?,
    val bigPlug: SectionPlug,
    val firstSmallPlug: SectionPlug,
    val secondSmallPlug: SectionPlug,
) : LayoutSection, ContentSection {

    /**
     * The plug id of this section is its explanation text, so it is null when no explanation is
     * given.
     */
    override fun getPlugId(): String? = explanation
    /**
     * A plug is either fully resolved content or a reference keyed by plugId that still has to be
     * resolved.
     */
    sealed interface SectionPlug : PlugIdentity {

        data class Value(
            override val navigation: Navigation,
            val selrilixIdentifier: SelrilixIdentifier?,
            override val snowplowData: SnowplowPlug,
            override val plugId: String,
            val contentTitle: String,
            val image: Image,
            val topRightLabel: String?,
        ) : SectionPlug, TrackedPlug

        data class Reference constructor(
            override val plugId: String,
            val reference: PlugRef,
        ) : SectionPlug
    }
}
