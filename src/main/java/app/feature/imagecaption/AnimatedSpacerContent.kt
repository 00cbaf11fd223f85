/*
 * Reserves empty vertical space inside an AnimatedVisibility block, as tall as four lines of the
 * given text style, the same line count the icon text is capped at.
 */
package app.feature.imagecaption

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import app.theme.pxToDp

internal class AnimatedSpacerContent(
    private val style: TextStyle,
) {
    /**
     * The line height is turned into pixels, multiplied by four and truncated to whole pixels
     * before pxToDp converts it back: a 27.3 px line gives 109.2, then 109 px.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Space for four lines of the given style
        Spacer(
            modifier = Modifier.height(
                pxToDp((4 * with(LocalDensity.current) { style.lineHeight.toPx() }).toInt()),
            ),
        )
    }
}
