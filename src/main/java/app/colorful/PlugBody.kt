/*
 * Image slot of a live plug card: it draws the plug's image and, only when an overlay model
 * exists, a full-width live overlay layered over it in the same Box.
 */
package app.colorful

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.LiveOverlay
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.NrkImage
import channelselector.ChannelSelectorLivePlug

internal class PlugBody(
    private val plug: ChannelSelectorLivePlug,
    private val overlay: LiveOverlayUiModel?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier) {
            NrkImage(plug.image, null)
            overlay?.let { LiveOverlay(it, Modifier.fillMaxWidth()) }
        }
    }
}
