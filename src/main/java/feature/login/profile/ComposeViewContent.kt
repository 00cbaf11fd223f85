/*
 * Binds content to its hosting ComposeView, passing that view in so the content can later remove
 * its own host.
 */
package feature.login.profile

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

class ComposeViewContent(
    private val content: @Composable ((View) -> Unit),
    private val composeView: ComposeView
) {
    @Composable
    operator fun invoke() {
        content(composeView)
    }
}
