/*
 * Draws either a single-line, ellipsized text or a composable lambda, depending on the type given
 * at construction. The text has a 1dp border in the medium scheme color, big spacing inside, and
 * is colored by SecondaryTextColorProvider.
 */
package app.channelselector.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkShapes
import app.theme.LocalTypographyStyles
import app.compose3.SelrilixText

// type 0 shows value as a bordered one-line text, any other type runs value as composable content
class TextOrContent(private val type: Int, private val value: Any) {
    @Composable
    operator fun invoke() {

        // Type 0 requires value to be a String, otherwise the cast throws ClassCastException. The
        // border is applied before the padding, so the outline sits outside the spacing.
        if (type == 0) {
            SelrilixText(
                text = value as String,
                style = LocalTypographyStyles.current.body,
                modifier = Modifier
                    .border(1.dp, SolidColor(ColorSchemeLocal.current.medium), LocalNrkShapes.current.medium)
                    .padding(LocalNrkDimensions.current.bigSpacing),
                colorProvider = ::SecondaryTextColorProvider,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            // Any other type requires value to be a composable lambda with no parameters, which is
            // invoked directly in this composition.
            @Suppress("UNCHECKED_CAST")
            (value as @Composable () -> Unit)()
        }
    }
}
