package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink

/**
 * Shows [text]'s parts in one run; a part with an href opens it when tapped (a mail link, a web page).
 */
@Composable
fun NrkText(
    modifier: Modifier?,
    text: LinkString,
    style: TextStyle,
    color: Color,
    textAlign: TextAlign,
) {
    val annotated = buildAnnotatedString {
        text.parts.forEach { part ->
            val href = part.href
            if (href == null) append(part.text) else withLink(LinkAnnotation.Url(href)) { append(part.text) }
        }
    }
    Text(annotated, modifier ?: Modifier, color = color, style = style, textAlign = textAlign)
}
