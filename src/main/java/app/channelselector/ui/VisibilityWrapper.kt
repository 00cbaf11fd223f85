/*
 * Same shape as VisibilityContent, except the content lambda is public and callers can read it
 * directly.
 */
package app.channelselector.ui

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope

class VisibilityWrapper(val content: @Composable () -> Unit) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        content()
    }
}
