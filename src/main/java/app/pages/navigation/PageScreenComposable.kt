/*
 * Builds the page screen by giving ModalSheetContent a lambda that renders PageStateContent and
 * one that renders PageLayoutComposable, with the bottom bar height from the theme dimensions and
 * a null argument between them. Both wrappers are built anew each time their lambda runs and hold
 * no state of their own.
 */
package app.pages.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.ComposeView
import app.navigation.legacy.PagesNavigation
import app.di5.PageState
import app.section.ContentSection
import app.theme.LocalNrkDimensions
import app.ui.compose.ModalSheetContent

class PageScreenComposable(
    private val navigation: PagesNavigation,
    private val fragment: PageFragment,
    private val stateHolder: State<PageState<ContentSection>>,
    private val composeView: ComposeView
) {
    @Composable
    operator fun invoke() {
            val dimensions = LocalNrkDimensions.current
            val bottomBarHeight = dimensions.bottomBarHeight
            val lambda1: @Composable () -> Unit = {
                PageStateContent(navigation, fragment, stateHolder)()
            }
            // ModalSheetContent supplies a Dp inset here, which PageLayoutComposable uses as the
            // top padding of its list or grid.
            val lambda2: @Composable (Dp) -> Unit = { topInset ->
                PageLayoutComposable(fragment, stateHolder, composeView)(topInset)
            }
            ModalSheetContent(
                lambda1,
                bottomBarHeight,
                null,
                lambda2
            )
    }
}
