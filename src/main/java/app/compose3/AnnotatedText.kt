/*
 * Draws text through BasicText with a color picked lazily from the theme's color state rather than
 * fixed at call time. Both composables read LocalColorsState, merge the size, spacing and
 * line-height overrides into the given style, and wrap the caller's color selector together with
 * that state in a ColorProducer that survives recomposition through remember. AnnotatedText takes
 * an AnnotatedString and a required style. StyledText takes a plain String, adds weight, alignment
 * and a layout callback, and defaults its style to LocalTextStyle.
 */
package app.compose3

import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

@Composable
fun AnnotatedText(
    annotatedString: AnnotatedString,
    modifier: Modifier,
    color: SelrilixComposeColors.() -> Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle,
) {
    val providerState = ColorSchemeLocal.LocalColorsState.current
    // Arguments left Unspecified keep the values already in style, so only the overrides the
    // caller passes change the result.
    val textStyle = style.merge(fontSize = fontSize, letterSpacing = letterSpacing, lineHeight = lineHeight)
    // Keyed on both the state and the selector, so a new lambda instance passed on each
    // recomposition rebuilds the producer every time. The producer reads the state's value only
    // when BasicText invokes it.
    val colorState = remember(providerState, color) { StateColor(color, providerState) }
    BasicText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        color = colorState,
    )
}

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: SelrilixComposeColors.() -> Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    val providerState = ColorSchemeLocal.LocalColorsState.current
    // A null textAlign becomes TextAlign.Unspecified, which keeps whatever alignment style already
    // carries.
    val textStyle = style.merge(fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing, textAlign = textAlign ?: TextAlign.Unspecified, lineHeight = lineHeight)
    val colorState = remember(color, providerState) {
        StateColorSpan(color, providerState)
    }
    BasicText(
        text = text,
        modifier = modifier,
        style = textStyle,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        color = colorState,
    )
}
