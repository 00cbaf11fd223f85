package app.plug

import app.di3.LiveProgram
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import epg.SelrilixIdentifier
import pages.models.PlugRef
import snowplow.types.SnowplowPlug

/**
 * Models a tracked plug in three forms: a Reference with only an id and a PlugRef, a Value with
 * title, images and the live program, and a landscape variant for tracking.
 */
sealed interface TrackedPlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef,
    ) : TrackedPlug

    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: SnowplowPlug,
        override val plugId: String,
        val contentTitle: String,
        val image: ImmutableList<ImageSelector.Image>,
        val liveProgram: LiveProgram,
    ) : TrackedPlug, app.plug.SnowplowPlug
    
    /**
     * Unlike Value, it has no title or images and takes a trackingLabelInfo string. Its
     * snowplowData may be null, so readers must handle that before using tracking data.
     */
    data class ChildrenVelviBexLandscapePlug(
        override val plugId: String,
        override val navigation: Navigation,
        val trackingLabelInfo: String,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: SnowplowPlug?,
    ) : TrackedPlug, app.plug.SnowplowPlug
}
