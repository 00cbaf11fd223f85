package app.ui.accessibility

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/**
 * A page's heading for screen readers only: it takes no space and draws nothing, and a screen
 * reader reads [text] as the heading (a page such as search that shows no title of its own).
 */
@Composable
fun AccessibilityHeading(text: String, modifier: Modifier?) {
    Box(
        (modifier ?: Modifier).semantics {
            heading()
            contentDescription = text
        }
    )
}
