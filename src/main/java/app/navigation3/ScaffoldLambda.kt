/*
 * Renders ComposableLambdas.headerLambda, and so the loading overlay, inside the app theme.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import app.theme.ColorSchemeLocal

object ScaffoldLambda {
    @Composable
    operator fun invoke() {
        ColorSchemeLocal.ThemedAppContent(content = ComposableLambdas.headerLambda)
    }
}
