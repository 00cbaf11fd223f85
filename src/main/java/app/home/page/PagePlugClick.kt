package app.home.page

import android.app.Activity
import android.content.ActivityNotFoundException
import androidx.compose.ui.platform.UriHandler
import androidx.fragment.app.FragmentActivity
import app.R
import app.common.NavigationModel
import app.pages.PageViewModel
import app.plug.Navigable
import app.plug.Navigation
import logging.reportNonFatal
import toast.SelrilixToast

/**
 * The phone page's plug-click handling, which PlugClickHandlerFunction hands each clicked plug to.
 */
object PageContent {
    /**
     * Records the click, then follows the plug's target: an app destination goes to onClick, a deep
     * link is opened through the URI handler; when no app can open it the user gets a toast.
     */
    fun handlePlugClick(
        viewModel: PageViewModel<*>,
        onClick: (NavigationModel) -> Unit,
        uriHandler: UriHandler,
        activity: Activity?,
        element: Navigable,
    ) {
        viewModel.onPlugClicked(element)
        when (val navigation = element.navigation) {
            is Navigation.AppNavigation -> onClick(navigation.navigationModel)
            is Navigation.DeepLink -> try {
                uriHandler.openUri(navigation.link)
            } catch (e: ActivityNotFoundException) {
                reportNonFatal("Unable to open deeplink", throwable = e)
                (activity as? FragmentActivity)?.let {
                    SelrilixToast.Factory.create(it, it.getString(R.string.error_title)).show()
                }
            }
            is Navigation.None -> Unit
        }
    }
}
