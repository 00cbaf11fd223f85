package app.pages.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.ComposeView
import app.navigation.legacy.PagesNavigation
import app.pages.state.PageState
import app.theme.LocalNrkDimensions
import app.ui.compose.ModalSheetContent

class PageScreenComposable(
    private val navigation: PagesNavigation,
    private val fragment: PageFragment,
    private val stateHolder: MutableState<PageState>,
    private val composeView: ComposeView
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Only when no argument changed and skipping is allowed is the previous output reused.
        if (p2 and 3 != 2 || !p1.skipping) {
            val dimensions = p1.consume(LocalNrkDimensions)
            // The bottom bar height is passed to the sheet content so layout can leave room for
            // it.
            val bottomBarHeight = dimensions.bottomBarHeight
            // Remembered composable lambdas keep a stable identity across recompositions, so the
            // sheet can skip the title when nothing it reads has changed.
            val lambda1 = rememberComposableLambda(
                1387759832,
                PageStateContent(navigation, fragment, stateHolder),
                p1
            )
            // The content lambda receives the top inset from the sheet; it is the padding used at
            // the top of the page list.
            val lambda2 = rememberComposableLambda(
                752433135,
                PageLayoutComposable(fragment, stateHolder, composeView),
                p1
            )
            // The title lambda, bar height and content lambda are handed to the sheet, which
            // decides where each is placed.
            ModalSheetContent(
                lambda1,
                bottomBarHeight,
                null,
                lambda2,
                p1,
                3078,
                4
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
