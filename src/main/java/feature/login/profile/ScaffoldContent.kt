/*
 * Wraps the hosted content in ColorSchemeLocal.ThemedAppContent, then runs it through
 * ComposeViewContent so the content receives its host ComposeView.
 */
package feature.login.profile

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme.ColorSchemeLocal

class ScaffoldContent(
    private val content: @Composable ((View) -> Unit),
    private val composeView: ComposeView
) {
    @Composable
    operator fun invoke() {
        ColorSchemeLocal.ThemedAppContent {
            ComposeViewContent(content, composeView)()
        }
    }
}
