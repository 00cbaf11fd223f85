package components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.compose3.StyledText
import text.TextEffect

/**
 * Text in the theme's white, as the picker's other text colours are. A [textEffect] adds its
 * shadow to [style].
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textEffect: TextEffect? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    StyledText(
        text = text,
        modifier = modifier,
        color = { white },
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = if (textEffect != null) style.copy(shadow = textEffect.shadow) else style,
    )
}
