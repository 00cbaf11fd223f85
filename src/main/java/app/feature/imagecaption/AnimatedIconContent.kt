/*
 * Draws the icon text inside an AnimatedVisibility block, in the given style recoloured to the
 * theme's light colour at 70% opacity, justified and cut to four lines with an ellipsis.
 */
package app.feature.imagecaption

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.compose3.SelrilixString
import app.compose3.SelrilixText

internal class AnimatedIconContent(
    private val icon: SelrilixString,
    private val textStyle: TextStyle,
) {
    /**
     * As a member extension on AnimatedVisibilityScope, this can only be called from an
     * AnimatedVisibility content lambda, which is how SearchBarContent calls it through run.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        SelrilixText(
            text = icon,
            style = textStyle.copy(color = ColorSchemeLocal.LocalColors.current.light.copy(alpha = 0.7f)),
            modifier = Modifier.padding(
                end = LocalNrkDimensions.current.defaultPageMargin,
            ),
            textAlign = TextAlign.Justify,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
