/*
 * Models a landscape plug as either a Reference with only an id and a PlugRef, or a Value adding a
 * LiveProgram to title, images and navigation.
 */
package app.plug

import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import app.di3.LiveProgram
import epg.SelrilixIdentifier
import pages.models.PlugRef

sealed interface LandscapePlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef
    ) : LandscapePlug

    /**
     * Its snowplowData is non-null, narrowing the nullable SnowplowPlug property.
     */
    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: snowplow.types.SnowplowPlug,
        override val plugId: String,
        val contentTitle: String,
        val image: ImmutableList<ImageSelector.Image>,
        val liveProgram: LiveProgram
    ) : LandscapePlug, SnowplowPlug
}
