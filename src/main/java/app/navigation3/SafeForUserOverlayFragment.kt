/*
 * Reads a legacy safe-for-user navigation model from the fragment arguments and passes its inner
 * model to the view model for checking. While the check runs, the fragment shows only a logo
 * animation. In onViewCreated it collects the view model's outcome. For an unsafe outcome it
 * selects a tab and shows a toast. For every outcome it removes itself and navigates to the
 * outcome's model.
 */
package app.navigation3

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.compose.SuperLogoAnimation
import logging.reportNonFatal
import app.navigation.legacy.SlideMenuNavigationModelLegacy as NavigationHandlerLegacy
import app.navigation.legacy.SafeForUserNavigationModelLegacy as SafeForUserModelLegacy
import navigation.navigateTo
import app.navigation3.NavigationOutcome.SafeNavigation
import app.navigation3.NavigationOutcome.UnsafeNavigation
import fragmentutil.collectWhenStarted
import toast.showToast
import home.TabSelectionState
import home.Tab as TabType
import no.renrolor.tv.core.common.NavigationType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SafeForUserOverlayFragment : Fragment() {
    private val viewModel: SafeForUserViewModel by viewModel()
    private val navigator: TabSelectionState by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // On API 33+ the typed getParcelable is used; older versions use the deprecated untyped
        // call with a safe cast. A null bundle, missing key or wrong type all give null, so
        // checkNotNull throws IllegalStateException and the fragment cannot be created without
        // this argument.
        val navigationModel = checkNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getParcelable("argument:navigationModel", SafeForUserModelLegacy::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle?.getParcelable<Parcelable>("argument:navigationModel") as? SafeForUserModelLegacy
            }
        ) { "Missing NavigationModel argument for ${SafeForUserOverlayFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel" }
        // The outcome arrives later through viewModel.stateFlow, which is collected in
        // onViewCreated.
        viewModel.checkNavigationModel(navigationModel.navigationModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view has no controls, so it only shows the animation until an outcome arrives.
        return ComposeView(inflater.context).apply {
            setContent { SuperLogoAnimation() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectWhenStarted(viewModel.stateFlow) { event ->
            when (event) {
                is SafeNavigation -> {
                    // No action - just proceed
                }

                is UnsafeNavigation -> {
                    // Set correct start destination
                    when {
                        // The front-page check runs first, so a slide-menu model whose type is
                        // FRONT_PAGE selects Home rather than Live.
                        event.navigationModel.navigationType == NavigationType.FRONT_PAGE -> navigator.selectTab(TabType.Home)
                        event.navigationModel is NavigationHandlerLegacy -> navigator.selectTab(TabType.Live)
                        else -> Unit
                    }

                    // showToast can return null, and then no toast is shown.
                    showToast(activity, event.message)?.show()
                }
            }

            // Remove current fragment
            with(parentFragmentManager) {
                // A commit after the state has been saved throws. The exception is reported as
                // non-fatal, and the navigation below still runs even if the removal failed.
                try {
                    beginTransaction()
                        .remove(this@SafeForUserOverlayFragment)
                        .commit()
                } catch (ex: Exception) {
                    reportNonFatal("Fragment transaction failed. Is Activity closing down?", throwable = ex)
                }
            }

            // Navigate
            this@SafeForUserOverlayFragment.navigateTo(event.navigationModel())
        }
    }
}
