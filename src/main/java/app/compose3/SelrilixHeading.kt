/*
 * Renders a string as one Text whose semantics mark it as a heading, letting screen readers jump
 * between headings.
 */
package app.compose3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text marked as a heading for accessibility; cut with an ellipsis after [maxLines].
 */
@Composable
fun SelrilixHeading(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
) {
    // The caller's modifier is extended, not replaced, so its effects stay and the heading
    // semantics are added after them.
    Text(
        text = text,
        modifier = modifier.semantics { heading() },
        style = style,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}
