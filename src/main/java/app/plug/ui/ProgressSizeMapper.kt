/*
 * Maps any SelrilixComposeColors receiver to the liveProgressBackground of the NrkColors captured
 * at construction, and ignores the receiver itself.
 */
package app.plug.ui

import app.theme.SelrilixComposeColors
import app.theme.NrkColors
import androidx.compose.ui.graphics.Color

class ProgressSizeMapper(val sizeSource: NrkColors) : (SelrilixComposeColors) -> Color {
        override fun invoke(`$this$HorizontalProgressWithAnimation`: SelrilixComposeColors): Color {
            return sizeSource.liveProgressBackground
        }
    }
