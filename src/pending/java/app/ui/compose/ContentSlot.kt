/*
 * Wraps a click callback in an icon button whose content is the shared slot icon from
 * OverlayIconContents.
 */
package app.ui.compose

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ContentSlot(private val onClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = onClick, content = OverlayIconContents.slotIcon)
    }

}
