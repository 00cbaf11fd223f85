/*
 * Shows the profile picker as a Compose screen inside a fragment. onCreateView requires a
 * navigation model in the arguments and copies its startup flag into the Koin-supplied view model.
 * It then returns a ComposeView whose composition is tied to the view lifecycle. onViewCreated
 * turns each view-model event into a navigation coroutine, while finish, goBack and onRetryClicked
 * are the back and retry actions for the composed content.
 */
package app.onboarding.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.common.NavigationModel
import androidx.lifecycle.lifecycleScope
import fragmentutil.destroyFragment
import fragmentutil.onEach
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.theme.ColorSchemeLocal
import org.koin.androidx.viewmodel.ext.android.viewModel

class NavigationFragment : Fragment() {
    val viewModel: UserProfilesViewModel by viewModel()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val vm = this.viewModel
        // Each configuration change delivered to this fragment runs listenForIdentities on the
        // view model again, without recreating the view.
        vm.listenForIdentities()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vm = this.viewModel
        val error = "Missing NavigationModel argument for ${NavigationFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"
        val args = this.arguments ?: throw IllegalStateException(error)
        // On API 33 and above the model is read through the bundle helper. Older versions read the
        // parcelable under argument:navigationModel and keep it only if it is a
        // UserProfilesNavigationModelLegacy, so any other type becomes null and throws below.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LoginNavigationBundleKt.getPageNavigationModel(args) as Parcelable?
        } else {
            args.getParcelable<Parcelable>("argument:navigationModel") as? UserProfilesNavigationModelLegacy
        }
        val nmIfAvailable = parcelable as NavigationModel?
        if (nmIfAvailable == null) {
            throw IllegalStateException(error)
        } else {
            // The model must be a UserProfilesNavigationModelLegacy here, or this cast throws.
            vm.isWelcomeFlow = (nmIfAvailable as UserProfilesNavigationModelLegacy).isInStartupMode
            val context = inflater.context
            val composeView = ComposeView(context)
            composeView.setContent {
                ColorSchemeLocal.ThemedAppContent {
                    ProfileStateHost(this@NavigationFragment)()
                }
            }
            val owner = this.viewLifecycleOwner
            // The composition is disposed when the view lifecycle is destroyed, so it ends with
            // the view rather than with the fragment instance.
            val strategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(owner)
            composeView.setViewCompositionStrategy(strategy)
            return composeView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = this.viewModel
        // Each event from eventFlow launches a NavigateToTargetCoroutine in the fragment's
        // lifecycleScope, with the event's flag and the host activity.
        onEach(vm.eventFlow) { NavigateToTargetCoroutine(this, it.showBranoTecAtEnd, requireActivity())(lifecycleScope) }
    }

    /** Back from the welcome message leaves the app. */
    fun finish() {
        requireActivity().finish()
    }

    /** Back from an error or while loading closes the picker. */
    fun goBack() {
        destroyFragment()
    }

    /** Retry on the error view refreshes the login; a failure comes back through the error flow. */
    fun onRetryClicked() {
        // The refresh runs in viewModelScope, so it is tied to the view model's lifetime rather
        // than the view's.
        viewModel.errorFlowProvider.refresh(viewModel.viewModelScope)
    }
}
