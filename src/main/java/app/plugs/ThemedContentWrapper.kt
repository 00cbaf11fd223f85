/*
 * Evaluates wrapperValue during composition and hands the resulting PaddingValues and the content
 * to PaddedContent.
 */
package app.plugs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
internal fun ThemedContentWrapper(wrapperValue: @Composable () -> PaddingValues, content: @Composable () -> Unit) {
    PaddedContent(
        wrapperValue(),
        content = content,
    )
}
