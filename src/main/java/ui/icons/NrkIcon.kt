/*
 * Resolves each icon to its normal or optional expressive drawable, as chosen by a
 * composition-local flag.
 */
package ui.icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

data class NrkIcon(
    @DrawableRes val normal: Int,
    @DrawableRes val expressive: Int?,
) {
    @Composable
    fun painter(): Painter {
        val isExpressive = LocalNrkIcon.current
        // A null expressive id falls back to normal even when the flag is true.
        val resId = if (isExpressive && expressive != null) {
            expressive
        } else {
            normal
        }
        return painterResource(resId)
    }
}
