/*
 * Shows a page from a PagesNavigation argument in Compose, wrapped in the app theme and a
 * live-update host, and reloads the page's view model each time it resumes. Both canNavigate and
 * onCreateView need the argument under argument:navigationModel, and both throw
 * IllegalStateException with the same message when it is absent.
 */
package app.pages.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.navigation.legacy.PagesNavigation
import app.pages.FrontPageSecondaryViewModel
import app.theme.ColorSchemeLocal
import app.livetv2.LiveProgramUpdater
import app.plugs.LiveUpdateHost
import org.koin.android.ext.android.inject
import navigation.navigateTo
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import org.koin.androidx.compose.koinViewModel

class NavigationFragment : Fragment() {

    /**
     * Resolved lazily from Koin on first access, which happens in onCreateView.
     */
    private val liveProgramUpdater: LiveProgramUpdater by inject()

    /**
     * True only for a PageNavigationModel.Page; the front page and the categories overview give
     * false. Each call reads and converts the argument again.
     */
    fun canNavigate(): Boolean =
        when (checkNotNull(
            arguments?.parcelable<PagesNavigation>("argument:navigationModel"),
        ) {
            "Missing NavigationModel argument for ${NavigationFragment::class}. " +
                "Expected NavigationModel with argumentKey: argument:navigationModel"
        }.createNavigationModel()) {
            is PageNavigationModel.CategoriesOverview, is PageNavigationModel.Frontpage -> false
            is PageNavigationModel.Page -> true
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Note, NavigationModel in this Fragment will be used as Parcelable PagesNavigation
        // which is expected to wrap a PageNavigationModel
        val navigationModel: PagesNavigation = checkNotNull(
            arguments?.parcelable("argument:navigationModel"),
        ) {
            "Missing NavigationModel argument for ${NavigationFragment::class}. " +
                "Expected NavigationModel with argumentKey: argument:navigationModel"
        }
        return content {
            // autoUpdate is fixed at false here, whereas PageFragment ties it to the page's
            // loading state.
            ColorSchemeLocal.ThemedAppContent {
                // As PageFragment's page: the sections read the plug distribution and bring their
                // live programmes up to date through the host.
                LiveUpdateHost(autoUpdate = false, liveProgramUpdater = liveProgramUpdater, wrapperValue = PageLoadingContent) {
                    LifecycleResumeContent(navigationModel, this@NavigationFragment)
                }
            }
        }
    }

    /**
     * Takes the fragment explicitly so that its navigateTo can be bound as the navigation
     * callback.
     */
    @Composable
    private fun LifecycleResumeContent(
        navigationModel: PagesNavigation,
        navigationFragment: NavigationFragment
    ) {
        val viewModel = koinViewModel<FrontPageSecondaryViewModel>()
        // Runs on every ON_RESUME of the composition's lifecycle owner, including the first one
        // after creation.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            // As PageFragment.onResume: impressions are switched off before the refresh.
            viewModel.impressionTracker.enabled = false
            viewModel.reload()
        }
        renderNavigation(
            navigationModel = navigationModel.createNavigationModel(),
            onNavigate = remember(navigationFragment) {
                // Remembered per fragment, so one callback instance is kept across recompositions.
                navigationFragment::navigateTo
            },
            viewModel = viewModel,
        )
    }
}
