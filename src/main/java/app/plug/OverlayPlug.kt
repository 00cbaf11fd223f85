package app.plug

import app.di3.LiveProgram
import app.ui.compose.ProgressLabel
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import epg.SelrilixIdentifier
import pages.models.PlugRef
import snowplow.types.SnowplowPlug

/**
 * Models an overlay plug either as a Reference, holding an id and a PlugRef, or as a Value, which
 * carries content, tracking and live program data.
 */
sealed interface OverlayPlug : PlugIdentity {
    data class Reference(
        override val plugId: String,
        val reference: PlugRef,
    ) : OverlayPlug

    /**
     * This Value declares plugId first, so its constructor order differs from the other plug
     * Values, and positional callers must follow it. Beyond the LivePlug fields, it adds a
     * nullable deskedIndexPointsOverlay ProgressLabel.
     */
    data class Value(
        override val plugId: String,
        override val navigation: Navigation,
        val selrilixIdentifier: SelrilixIdentifier?,
        override val snowplowData: SnowplowPlug,
        val contentTitle: String,
        val description: String,
        val image: ImmutableList<ImageSelector.Image>,
        val liveProgram: LiveProgram,
        val deskedIndexPointsOverlay: ProgressLabel?,
        val topRightLabel : String?
    ) : OverlayPlug, app.plug.SnowplowPlug

}
