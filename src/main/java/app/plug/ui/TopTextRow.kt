/*
 * Draws a TipBubble for top-positioned promos, packaged as a composable function object; it
 * matches the bottom row but pads above instead of below.
 */
package app.plug.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.page.PromoPosition
import app.home.page.TipBubble
import app.theme.LocalNrkDimensions

internal class TopTextRow(
    private val position: PromoPosition,
    private val text: String?,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A Bottom position or a null text renders nothing; the null check also lets text pass on
        // as a non-null String.
        if (position == PromoPosition.Top && text != null) {
            val padding = LocalNrkDimensions.current

            TipBubble(
                text,
                position,
                onClick,
                Modifier.padding(top = padding.nrkExtraSmall)
            )
        }
    }
}
