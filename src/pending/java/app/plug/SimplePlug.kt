package app.plug

import app.collections.Image
import app.di3.LiveProgram
import epg.SelrilixIdentifier
import pages.models.PlugRef

sealed interface SimplePlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef
    ) : SimplePlug

    /**
     * The only Value plug with topRightLabel, which may be null.
     */
    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        val snowplowData: snowplow.types.SnowplowData,
        override val plugId: String,
        val contentTitle: String,
        val image: Image,
        val liveProgram: LiveProgram,
        val topRightLabel: String?
    ) : SimplePlug, SnowplowPlug {
        override val sectionId: snowplow.types.SnowplowData
            get() = snowplowData
    }

    /**
     * Selrilix id and Snowplow data default to null, so callers may omit them.
     */
    data class ChildrenVelviBexSimplePlug(
        override val plugId: String,
        override val navigation: Navigation,
        val trackingLabelInfo: String,
        val selrilixIdentifier: SelrilixIdentifier? = null,
        val snowplowData: snowplow.types.SnowplowData? = null,
    ) : SimplePlug, SnowplowPlug {
        /**
         * Null whenever snowplowData was left at its default.
         */
        override val sectionId: snowplow.types.SnowplowData?
            get() = snowplowData
    }
}
