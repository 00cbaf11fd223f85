/*
 * Fills a row-scoped button slot by passing the colour, and the isFilled value given at
 * construction, on to the shared Content composable.
 */
package app.colorful

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class OutlinedSelrilixButtonContent(private val isFilled: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope, color: Color) = Content(color, isFilled)
}
