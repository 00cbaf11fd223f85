package app.section

import app.plug.Navigation
import app.plug.SnowplowPlug
import app.ui.compose.LiveOverlayUiModel

/**
 * A click on a hero card: the card's plug, with the live overlay it showed. It leads where the plug
 * leads and is tracked as the plug.
 */
data class PlugClick(val plug: HeroSection.Plug.Value, val liveOverlay: LiveOverlayUiModel?) : SnowplowPlug {
    override val navigation: Navigation
        get() = plug.navigation

    override val snowplowData: snowplow.types.SnowplowPlug
        get() = plug.snowplowData
}
