/*
 * Draws a small text label on a dark backing, inset from the edges of whatever it is placed in.
 */
package app.feature.category

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose3.StyledText
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/** A plug's corner label ([text]) drawn over its image, on the palette's dark colour. */
@Composable
fun PlugImageLabel(text: String, modifier: Modifier) {
    // The outer padding sits outside the background and insets the label; the inner horizontal
    // padding sits inside it, so the dark fill reaches past the text on both sides.
    StyledText(
        text = text,
        modifier = modifier
            .padding(LocalNrkDimensions.current.nrkSmall)
            .selrilixBackground(color = { dark })
            .padding(horizontal = LocalNrkDimensions.current.nrkExtraSmall),
        color = { white },
        style = TypographyStyles.cache.current.caption1,
    )
}
