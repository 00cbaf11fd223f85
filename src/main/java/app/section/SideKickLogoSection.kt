/*
 * Models a section made of one big plug and two small plugs, with an optional title, explanation
 * and mirroring flag, and acts as both a layout and a content section. Each plug slot is typed by
 * the sealed SectionPlug, so code reading it handles exactly two cases.
 */
package app.section

import app.plug.Navigation
import app.plug.PlugIdentity
import epg.SelrilixIdentifier
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import pages.models.PlugRef
import snowplow.types.SnowplowPlug

data class SideKickLogoSection(
    override val sectionId: String,
    override val explanation: String?,
    val title: String?,
    val isMirrored: Boolean?,
    val bigPlug: SectionPlug,
    val firstSmallPlug: SectionPlug,
    val secondSmallPlug: SectionPlug,
) : LayoutSection, ContentSection {
    sealed interface SectionPlug : PlugIdentity {

        data class Value(
            override val navigation: Navigation,
            val selrilixIdentifier: SelrilixIdentifier?,
            override val snowplowData: SnowplowPlug,
            override val plugId: String,
            val contentTitle: String,
            val image: ImmutableList<ImageSelector.Image>,
            val topRightLabel: String?,
        ) : SectionPlug, app.plug.SnowplowPlug

        /**
         * Holds only the plug id and a PlugRef, with no navigation, title or images, unlike Value,
         * which also implements app.plug.SnowplowPlug for tracking data.
         */
        data class Reference constructor(
            override val plugId: String,
            val reference: PlugRef,
        ) : SectionPlug
    }
}
