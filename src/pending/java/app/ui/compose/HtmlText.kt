/*
 * Renders a LinkString as a single Text: each part without href is appended in the given style and
 * color, and each part with href is appended in the same style colored with the sidebar's light
 * color and made clickable through a LinkOpener built with the current uri handler and context.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.app.theme.LocalSidebar

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: LinkString,
    style: TextStyle,
    color: Color,
    textAlign: TextAlign
) {
    // sidebar is read through a delegate on the State held by LocalSidebar, so reading it here
    // makes this function recompose when it changes.
    val sidebar by LocalSidebar.current
    
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Rebuilt only when text, sidebar, style or color changes; those four are the remember keys.
    val string = remember(text, sidebar, style, color) {
        val baseStyle = style.copy(color = color)
        val textStyle = style.copy(color = sidebar.light)
        buildAnnotatedString {
            text.parts.forEach { span ->
                val href = span.href
                if (href != null) {
                    withStyle(textStyle.toSpanStyle()) {
                        append(span.text)
                    }
                    val annotation = LinkAnnotation.Clickable(
                        tag = "href_tag",
                        linkInteractionListener = LinkOpener(
                            uriHandler = uriHandler,
                            span = span,
                            context = context
                        )
                    )
                    // After the append, length is the builder's end, so the link covers exactly
                    // this span: a 4-character span appended after 10 characters gets the range 10
                    // to 14.
                    addLink(annotation, length - span.text.length, length)
                }
                else withStyle(baseStyle.toSpanStyle()) {
                    append(span.text)
                }
            }
        }
    }
    
    Text(
        text = string,
        modifier = modifier,
        style = style.merge(TextStyle(textAlign = textAlign)),
    )
}
