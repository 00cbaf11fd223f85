/*
 * Models a portrait plug as one of three cases: a Reference with only an id and a PlugRef, a Value
 * with title, images, LiveProgram and required tracking data, or a ChildrenVelviBexPortraitPlug.
 */
package app.plug

import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import app.di3.LiveProgram
import epg.SelrilixIdentifier
import pages.models.PlugRef

sealed interface PortraitPlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef
    ) : PortraitPlug

    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: snowplow.types.SnowplowPlug,
        override val plugId: String,
        val contentTitle: String,
        val image: ImmutableList<ImageSelector.Image>,
        val liveProgram: LiveProgram
    ) : PortraitPlug, SnowplowPlug

    /**
     * Carries a tracking label string but no title or images, and its snowplowData may be null.
     */
    data class ChildrenVelviBexPortraitPlug(
        override val plugId: String,
        override val navigation: Navigation,
        val trackingLabelInfo: String,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: snowplow.types.SnowplowPlug?
    ) : PortraitPlug, SnowplowPlug
}
