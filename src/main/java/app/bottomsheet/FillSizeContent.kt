/*
 * Builds animated-visibility content that either reserves a fixed empty area or shows body-styled
 * text. One call site can use it to switch between a placeholder of known size and visible text.
 */
package app.bottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.DpSize
import app.theme.TypographyStyles

fun FillSizeContent(
    size: DpSize?,
    modifier: Modifier,
    text: String,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (size != null) {
        // A non-null size wins: only an empty Spacer of that size is laid out, and the text is not
        // shown.
        Spacer(modifier.size(size))
    } else {
        Text(
            text,
            // The text is hidden from accessibility services
            modifier.clearAndSetSemantics { },
            style = TypographyStyles.cache.current.body
        )
    }
}
