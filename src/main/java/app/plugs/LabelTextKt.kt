/*
 * Draws a caption-styled label on a themed background patch, inset from its surroundings.
 */
package app.plugs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose3.StyledText
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun LabelText(modifier: Modifier, labelText: String) {
    // Padding order matters: the 8 dp before the background leaves a margin outside it, while the
    // 4 by 2 dp after it pads the text inside the colored area.
    StyledText(
        text = labelText,
        modifier = modifier.padding(8.dp).selrilixBackground(
            color = BackgroundColorSelector
        ).padding(
            horizontal = 4.dp,
            vertical = 2.dp
        ),
        color = TextColorSelector,
        style = TypographyStyles.cache.current.caption1
    )
}
