package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

/**
 * Text in a colour of the current colour scheme: [color] picks it, so the text follows the scheme
 * of the content it is shown on.
 */
@Composable
fun SelrilixText(
    text: String,
    color: (SelrilixComposeColors) -> Color,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color(ColorSchemeLocal.LocalColorsState.current.value),
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}
