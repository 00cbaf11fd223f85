package app.plug

import epg.SelrilixIdentifier
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import pages.models.PlugRef
import snowplow.types.SnowplowPlug

/**
 * Models a navigable plug either as a Reference, holding an id and a PlugRef, or as a Value,
 * holding navigation, tracking data, an optional identifier, a title and images.
 */
sealed interface NavigablePlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef,
    ) : NavigablePlug

    /**
     * Names app.plug.SnowplowPlug in full because the import binds SnowplowPlug to the
     * snowplow.types class.
     */
    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: SnowplowPlug,
        override val plugId: String,
        val contentTitle: String,
        val image: ImmutableList<ImageSelector.Image>,
    ) : NavigablePlug, app.plug.SnowplowPlug
}
