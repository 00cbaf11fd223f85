/*
 * Holds a composable lambda and draws it unchanged when Content is called.
 */
package app.channelselector.ui

import androidx.compose.runtime.Composable

class ContentHolder(
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Content() {
        content()
    }

}
