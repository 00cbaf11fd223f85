package app.pages.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.common.NavigationModel
import app.di5.PageState
import app.pages.FrontPageSecondaryViewModel
import app.section.LayoutSection
import epg.ContextMenuModel

/**
 * Centres its content on the whole page, the place the page's icon-sized messages take.
 */
@Composable
fun MediumIconError(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * A page state with nothing to show yet: keeps the page's padding and draws nothing inside, so the
 * loading logo above stays the only thing on screen.
 */
@Composable
fun EmptyView(
    state: PageState.PageContent<LayoutSection>,
    padding: PaddingValues,
    viewModel: FrontPageSecondaryViewModel,
    onAction: (NavigationModel) -> Unit,
) {
    Box(Modifier.fillMaxSize().padding(padding).testTag("PageEmptyTv"))
}

/** Closes the open context menu and reloads my content, which its entries may have changed (as the page fragment's dismissal does). */
fun FrontPageSecondaryViewModel.dismissMenu(contextMenu: MutableState<ContextMenuModel?>) {
    retryFavorites()
    contextMenu.value = null
}
