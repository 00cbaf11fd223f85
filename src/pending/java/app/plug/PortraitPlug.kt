package app.plug

import app.collections.Image
import app.di3.LiveProgram
import epg.SelrilixIdentifier
import pages.models.PlugRef

/**
 * Reference holds only an id and a PlugRef; the other cases also carry navigation and tracking.
 */
sealed interface PortraitPlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef
    ) : PortraitPlug

    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        val snowplowData: snowplow.types.SnowplowData,
        override val plugId: String,
        val contentTitle: String,
        val image: Image,
        val liveProgram: LiveProgram
    ) : PortraitPlug, SnowplowPlug {
        /**
         * Never null for Value, since snowplowData is required.
         */
        override val sectionId: snowplow.types.SnowplowData
            get() = snowplowData
    }

    data class ChildrenVelviBexPortraitPlug(
        override val plugId: String,
        override val navigation: Navigation,
        val trackingLabelInfo: String,
        val selrilixIdentifier: SelrilixIdentifier?,
        val snowplowData: snowplow.types.SnowplowData?
    ) : PortraitPlug, SnowplowPlug {
        /**
         * Null when the promotion plug was built without Snowplow data.
         */
        override val sectionId: snowplow.types.SnowplowData?
            get() = snowplowData
    }
}
