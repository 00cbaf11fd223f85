package app.plug

import app.collections.Image
import epg.SelrilixIdentifier
import pages.models.PlugRef

sealed interface CompactPlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef
    ) : CompactPlug

    /**
     * Has no liveProgram, and plugId comes first, so positional arguments differ from other Value
     * plugs.
     */
    data class Value(
        override val plugId: String,
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        val snowplowData: snowplow.types.SnowplowData,
        val contentTitle: String,
        val image: Image,
    ) : CompactPlug, SnowplowPlug {
        override val sectionId: snowplow.types.SnowplowData
            get() = snowplowData
    }
}
