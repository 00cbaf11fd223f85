/*
 * Runs one of three handlers chosen by kind, with captured as their context. One shows a string as
 * a toast, one registers a Context in a Koin module, and the last, on resume, switches off
 * impressions, reloads the page view model and returns its dispose callback.
 */
package app.pages.navigation

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import org.koin.core.module.Module
import org.koin.dsl.bind
import app.pages.FrontPageViewModel
import toast.showToast

class MultiHandler(
    private val kind: Int,
    private val captured: Any,
) : (Any) -> Any {
    override fun invoke(p1: Any) = when (kind) {
        0 -> {
            val context = captured as Context
            showToast(context as? FragmentActivity, p1 as String)?.show()
            Unit
        }
        1 -> {
            val module = p1 as Module
            val context = captured as Context
            // An Application is bound under both Application and Context; any other context only
            // as Context.
            if (context is Application) {
                module.single<Application> { context } bind Context::class
            } else {
                module.single { context }
            }

            Unit
        }
        else -> {
            val workflow = p1 as LifecycleResumePauseEffectScope
            val navigationViewModel = captured as FrontPageViewModel
            navigationViewModel.impressionTracker.enabled = false
            navigationViewModel.reload()
            ViewModelDisposeCallback(workflow, navigationViewModel)
        }
    }
}
