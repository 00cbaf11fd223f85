/*
 * Captures the view model, navigation callback, URI handler and activity so that a clicked
 * navigable element is routed through PageContent.handlePlugClick with all four.
 */
package app.home.page

import android.app.Activity
import androidx.compose.ui.platform.UriHandler
import app.common.NavigationModel
import app.pages.PageViewModel
import app.plug.Navigable as PageClickableElement

class PlugClickHandlerFunction(
    val viewModel: PageViewModel<*>,
    val onClick: (NavigationModel) -> Unit,
    val uriHandler: UriHandler,
    val activity: Activity?
) : (PageClickableElement) -> Unit {
    override fun invoke(p0: PageClickableElement) {
        PageContent.handlePlugClick(this.viewModel, this.onClick, this.uriHandler, this.activity, p0)
    }
}
