/*
 * Keeps a composable lambda and runs it as-is from Content.
 */
package app.channelselector.ui

import androidx.compose.runtime.Composable

class ContentWrapper(
    private val content: @Composable () -> Unit,
) {

    @Composable
    fun Content() {

        content()
    }
}
