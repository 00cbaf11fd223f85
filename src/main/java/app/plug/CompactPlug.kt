/*
 * Models a compact plug as either a Reference, holding only an id and a PlugRef, or a Value
 * holding title, images and navigation.
 */
package app.plug

import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import epg.SelrilixIdentifier
import pages.models.PlugRef

sealed interface CompactPlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef
    ) : CompactPlug

    /**
     * Declares snowplowData non-null, so every Value has tracking data.
     */
    data class Value(
        override val plugId: String,
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: snowplow.types.SnowplowPlug,
        val contentTitle: String,
        val image: ImmutableList<ImageSelector.Image>,
    ) : CompactPlug, SnowplowPlug
}
