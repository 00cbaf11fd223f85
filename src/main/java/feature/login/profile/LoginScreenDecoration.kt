/*
 * Draws one decorative disc against the right edge of the screen, or nothing at all when not
 * visible.
 */
package feature.login.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The login screens' decoration on their right side: one plain disc (placeholder art), shown when [visible]. */
@Composable
fun LoginScreenDecoration(visible: Boolean) {
    // Returning early emits no layout, so a hidden decoration takes no space and draws nothing.
    if (!visible) return
    // The outer box fills the screen only so the disc can be aligned to its right edge, centred
    // vertically.
    Box(modifier = Modifier.fillMaxSize()) {
        // On a 1920×1080 parent the disc is 576 wide and 648 tall; CircleShape rounds by half the
        // shorter side, giving a pill shape.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight(0.6f)
                .fillMaxWidth(0.3f)
                .background(Color(0x263B6EA8), CircleShape)
        )
    }
}
