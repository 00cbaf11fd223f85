/*
 * Fills a row-scoped button slot by forwarding the given colour, together with the isFilled flag
 * fixed at construction, to Content.
 */
package app.colorful

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class FilledSelrilixButtonContent(private val isFilled: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope, color: Color) = Content(color, isFilled)
}
