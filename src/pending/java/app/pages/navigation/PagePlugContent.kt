package app.pages.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.NavigationModel
import app.pages.FrontPageSecondaryViewModel

/**
 * Renders a plug from the page state using SectionItem.
 */
@Composable
fun PagePlugContent(
    content: PageState.Plug,
    padding: PaddingValues,
    viewModel: FrontPageSecondaryViewModel,
    onClick: (NavigationModel) -> Unit,
) {
    // Throws ClassCastException for any Plug that is not PlugContent.
    val plugContent = content as PageState.PlugContent
    SectionItem(
        plug = plugContent.plug,
        configuration = plugContent.configuration,
        padding = padding,
        onNavigate = remember(viewModel, onClick) {
            {
                // Remembered on view model and callback so SectionItem gets a stable lambda until
                // either one changes.
                handleDeeplink(it, viewModel, onClick)
            }
        },
        onShown = remember(viewModel) {
            // The bound reference stays the same while the view model does, so items are not
            // recomposed for a new onShown.
            viewModel::logImpression
        },
    )
}
