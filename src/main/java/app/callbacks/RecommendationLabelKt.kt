/*
 * Builds a two-part label in body typography as one annotated text. The first string is white and
 * the second is in a color the caller chooses.
 */
package app.callbacks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles

/**
 * Styled label with the second string in its own color.
 */
@Composable
@JvmName("RecommendationStyledLabel")
fun RecommendationStyledLabel(modifier: Modifier, firstString: String, secondString: String, secondColor: Color) {
    val colors = ColorSchemeLocal.LocalColors.current
    val typography = TypographyStyles.cache.current
    // Copies the body style's font properties into a span so that both parts share them, and only
    // color differs.
    val baseStyle = SpanStyle(
        color = colors.white,
        fontSize = typography.body.fontSize,
        fontWeight = typography.body.fontWeight,
        fontFamily = typography.body.fontFamily,
        letterSpacing = typography.body.letterSpacing,
    )
    val text = buildAnnotatedString {
        withStyle(baseStyle) {
            append(firstString)
        }
        // Derived from the base span with only color replaced, so size, weight, family and spacing
        // match the first part.
        withStyle(baseStyle.copy(color = secondColor)) {
            append(secondString)
        }
    }
    // Span colors take precedence over this color parameter, so both parts keep their own colors.
    Text(
        text = text,
        modifier = modifier,
        color = colors.white,
        style = typography.body,
    )
}
