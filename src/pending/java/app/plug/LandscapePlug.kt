package app.plug

import app.collections.Image
import app.di3.LiveProgram
import epg.SelrilixIdentifier
import pages.models.PlugRef

/**
 * Same cases as PortraitPlug minus the login promotion, so a when over it has two branches.
 */
sealed interface LandscapePlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef
    ) : LandscapePlug

    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        val snowplowData: snowplow.types.SnowplowData,
        override val plugId: String,
        val contentTitle: String,
        val image: Image,
        val liveProgram: LiveProgram
    ) : LandscapePlug, SnowplowPlug {
        /**
         * Never null, since Value requires snowplowData.
         */
        override val sectionId: snowplow.types.SnowplowData
            get() = snowplowData
    }
}
