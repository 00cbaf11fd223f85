/*
 * Holds two composable references: header shows ContentLambda, content shows ScaffoldLambda.
 */
package app.navigation3

import androidx.compose.runtime.Composable

object ComposableLambdas {
    val headerLambda: @Composable () -> Unit = { ContentLambda() }
    val contentLambda: @Composable () -> Unit = { ScaffoldLambda() }
}
