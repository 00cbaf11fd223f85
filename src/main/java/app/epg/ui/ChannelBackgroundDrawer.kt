/*
 * Fills the whole draw area with a theme colour read from the State on each draw: dark75 when mode
 * is 0, light for any other mode.
 */
package app.epg.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.SelrilixComposeColors

class ChannelBackgroundDrawer(private val channelState: State<SelrilixComposeColors>, private val mode: Int) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        when (this.mode) {
            0 -> drawScope.drawRect((channelState.value).dark75)
            else -> drawScope.drawRect((channelState.value).light)
        }
    }
}
