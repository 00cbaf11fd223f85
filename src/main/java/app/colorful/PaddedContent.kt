/*
 * Wraps the scaffold content in a scaffold that keeps the theme's bottom bar height as bottom
 * padding, so nothing is laid out in that strip.
 */
package app.colorful

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.layout.Scaffold as PaddedScaffold
import app.theme.LocalNrkDimensions as LocalAppDimensions

internal class PaddedContent(private val fragment: SelrilixFragment) {
    @Composable
    operator fun invoke() {
        PaddedScaffold(PaddingValues(bottom = LocalAppDimensions.current.bottomBarHeight)) {
            SelrilixScaffoldContent(fragment)()
        }
    }
}
