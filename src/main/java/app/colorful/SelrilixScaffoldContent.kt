/*
 * Lays out a modal sheet with the navigation app bar as its header, sized by the theme's top bar
 * height, and gives the height value supplied by the sheet to EpgContent.
 */
package app.colorful

import androidx.compose.runtime.Composable
import app.theme.LocalNrkDimensions as LocalAppDimensions
import app.ui.compose.ModalSheetContent

internal class SelrilixScaffoldContent(private val fragment: SelrilixFragment) {
    @Composable
    operator fun invoke() {
        ModalSheetContent({ NavigationContent(fragment)() }, LocalAppDimensions.current.topBarHeight) { maxHeight ->
            EpgContent(fragment)(maxHeight)
        }
    }
}
