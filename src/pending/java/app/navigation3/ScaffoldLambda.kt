package app.navigation3

import androidx.compose.runtime.Composable
import app.theme.SelrilixTheme

object ScaffoldLambda {
    @Composable
    operator fun invoke() {
        // Theme wraps the header lambda, which draws the loading overlay.
        SelrilixTheme(null, null, ComposableLambdas.headerLambda)
    }
}
