package app.feature.category

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.theme.SelrilixComposeColors
import app.compose3.StyledText
import modifiers.conditionalComposed

/**
 * A text component whose color and weight follow [isDark]
 *
 * @param text The text to display
 * @param isDark Uses the light text color and a bold weight when true
 * @param showPlaceholder Shows a shimmer placeholder instead of the text
 * @param maxLines Maximum number of lines
 * @param modifier Modifier for styling and layout
 * @param minLines Minimum number of lines
 * @param style Text style
 */
@Composable
fun ReadableText(
    text: String,
    isDark: Boolean,
    showPlaceholder: Boolean,
    maxLines: Int,
    modifier: Modifier = Modifier,
    minLines: Int = 1,
    style: TextStyle
) {
    // While the placeholder is shown, the shimmer modifier is composed after the caller's
    // modifier.
    val finalModifier = modifier.conditionalComposed(showPlaceholder, PlaceholderModifierLambda)

    // When not dark, the muted whiteMedium30 color is used and fontWeight is null, so the weight from style
    // applies.
    StyledText(
        text,
        finalModifier,
        { if (isDark) light else whiteMedium30 },
        fontWeight = if (isDark) FontWeight.Bold else null,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
        style = style,
    )
}
