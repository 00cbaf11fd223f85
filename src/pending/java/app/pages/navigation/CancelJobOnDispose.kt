/*
 * When a() runs, the given page view model's pageLoadTracker records the page load as Cancelled.
 */
package app.pages.navigation

import pageviewmodel.BasePageViewModel
import app.pages.PageViewModel
import tracking.PageLoad

class CancelJobOnDispose(scope: k2.n_2, val viewModel: PageViewModel<*>) : k2.m_2 {
    override fun a() {
        val pageViewModel: BasePageViewModel = viewModel
        pageViewModel.pageLoadTracker.report(PageLoad.Status.Cancelled)
    }
}
