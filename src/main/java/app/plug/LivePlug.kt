/*
 * Models a live plug in two forms: a Reference, which holds only an id and a PlugRef, and a Value,
 * which carries everything needed to show the plug.
 */
package app.plug

import app.di3.LiveProgram
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import epg.SelrilixIdentifier
import pages.models.PlugRef
import snowplow.types.SnowplowPlug

sealed interface LivePlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef,
    ) : LivePlug

    /**
     * Along with the Value fields of other plugs, it adds a description, the live program and an
     * optional top-right label. app.plug.SnowplowPlug here differs from the imported snowplowData
     * type of the same name.
     */
    data class Value(
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: SnowplowPlug,
        override val plugId: String,
        val contentTitle: String,
        val description: String,
        val image: ImmutableList<ImageSelector.Image>,
        val liveProgram: LiveProgram,
        val topRightLabel: String?,
    ) : LivePlug, app.plug.SnowplowPlug
}
