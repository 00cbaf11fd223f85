/*
 * Turns a SelrilixString into an AnnotatedString and draws it with Material3 Text under a fixed
 * test tag. The default highlight and faded styles copy the base style and swap only its color for
 * the theme colors light and whiteMedium30. Plain parts are wrapped in the base style converted to
 * a span style.
 */
package app.compose3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import app.theme.ColorSchemeLocal

/**
 * Renders a SelrilixString with one span per part, so highlighted and faded parts get their own
 * colors while the rest keep the base style.
 */
@Composable
fun SelrilixText(
    text: SelrilixString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    highlightStyle: SpanStyle = style.copy(color = ColorSchemeLocal.LocalColors.current.light).toSpanStyle(),
    fadedStyle: SpanStyle = style.copy(color = ColorSchemeLocal.LocalColors.current.whiteMedium30).toSpanStyle(),
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        text = buildAnnotatedString {
            text.parts.forEach { part ->
                withStyle(
                    style = when {
                        // Checked before isFaded, so a part carrying both flags is drawn with the
                        // highlight style.
                        part.isHighlighted -> highlightStyle
                        part.isFaded -> fadedStyle
                        else -> style.toSpanStyle()
                    },
                ) {
                    // Each part's UiText is resolved to a string here, in composition order.
                    append(part.subString.asString())
                }
            }
        },
        modifier = modifier.testTag("selrilixText"),
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
    )
}
