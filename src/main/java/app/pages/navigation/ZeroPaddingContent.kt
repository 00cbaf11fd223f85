/*
 * Supplies an all-zero PaddingValues when invoked like a composable function.
 */
package app.pages.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ZeroPaddingContent {
    @Composable
    operator fun invoke() = PaddingValues()
}
