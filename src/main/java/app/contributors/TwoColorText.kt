/*
 * Draws two strings run together in a single Text, each with its own color, using the body
 * typography. The colors come as lambdas that are called while the annotated string is built.
 * Nothing is emitted at all when the second string is empty.
 */
package app.contributors

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.withStyle
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles

@Composable
internal fun TwoColorText(
    firstString: String,
    secondString: String,
    firstStringColor: () -> Color,
    secondStringColor: () -> Color,
    modifier: Modifier
) {
    // The check is on the second string only, so a pair with text in the first string and an empty
    // second string still renders nothing.
    if (secondString.isNotEmpty()) {
        Text(
            text = with(AnnotatedString.Builder()) {
                // Each span below copies this style and replaces its color, so the visible colors
                // are the ones returned by the two lambdas.
                val colorScheme: Color = ColorSchemeLocal.LocalColors.current.whiteMedium30
                val textStyle: TextStyle = TypographyStyles.cache.current.body
                // Size, weight, family and letter spacing are copied from the body style so the
                // spans match the Text's own style; properties a SpanStyle cannot hold come from
                // the style argument passed to Text.
                val spanStyle: SpanStyle = SpanStyle(
                    color = colorScheme,
                    fontSize = textStyle.fontSize,
                    fontWeight = textStyle.fontWeight,
                    fontFamily = textStyle.fontFamily,
                    letterSpacing = textStyle.letterSpacing,
                )

                // The strings are appended in order with no separator between them. With
                // firstString "A" and secondString "B", the result is "AB", so any spacing must
                // already be part of the strings.
                withStyle(
                    style = spanStyle.copy(color = firstStringColor()),
                    block = {
                        append(firstString)
                    }
                )

                withStyle(
                    style = spanStyle.copy(color = secondStringColor()),
                    block = {
                        append(secondString)
                    }
                )
                // The annotated string built here is the value of the with block and becomes the
                // text argument.
                toAnnotatedString()
            },
            modifier = modifier,
            color = ColorSchemeLocal.LocalColors.current.whiteMedium30,
            style = TypographyStyles.cache.current.body
        )
    }
}
