package app.pages.navigation

import pageviewmodel.BasePageViewModel
import app.pages.PageViewModel
import tracking.PageLoad
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class CancelJobOnDispose(scope: LifecycleResumePauseEffectScope, val viewModel: PageViewModel) : androidx.compose.runtime.DisposableEffectResult {
    /**
     * On dispose, the page load is reported as Cancelled to the tracker.
     */
    override fun dispose() {
        val pageViewModel: BasePageViewModel = viewModel
        pageViewModel.pageLoadTracker.report(PageLoad.Status.Cancelled)
    }
}
