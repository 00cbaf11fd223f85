/*
 * Models a simple plug as a Reference with only an id and a PlugRef, a Value with display content,
 * or a ChildrenVelviBexSimplePlug. Only Value carries a LiveProgram and an optional topRightLabel.
 */
package app.plug

import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import app.di3.LiveProgram
import epg.SelrilixIdentifier
import pages.models.PlugRef

sealed interface SimplePlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef
    ) : SimplePlug

    /**
     * Requires snowplowData, narrowing the nullable property of SnowplowPlug, while
     * selrilixIdentifier and topRightLabel may be null.
     */
    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: snowplow.types.SnowplowPlug,
        override val plugId: String,
        val contentTitle: String,
        val image: ImmutableList<ImageSelector.Image>,
        val liveProgram: LiveProgram,
        val topRightLabel: String?
    ) : SimplePlug, SnowplowPlug

    /**
     * Selrilix id and Snowplow data default to null, so callers may omit them.
     */
    data class ChildrenVelviBexSimplePlug(
        override val plugId: String,
        override val navigation: Navigation,
        val trackingLabelInfo: String,
        val selrilixIdentifier: SelrilixIdentifier? = null,
        override val snowplowData: snowplow.types.SnowplowPlug? = null,
    ) : SimplePlug, SnowplowPlug
}
