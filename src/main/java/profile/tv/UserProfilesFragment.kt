/*
 * Hosts the TV profile picker as a fragment whose content is built with Compose. Its arguments
 * bundle must hold a legacy user-profiles navigation model under argument:navigationModel. That
 * model is read again on each use: to build the view model's screen data, to decide whether back
 * navigation is allowed, and to choose how openNavigationModel leaves the screen.
 * openNavigationModel either destroys an overlay fragment or launches the suspend navigation to
 * the target.
 */
package profile.tv

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.theme.ColorSchemeLocal
import androidx.fragment.compose.content
import feature.login.profile.UserProfilesViewModel
import fragmentutil.destroyFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesScreenDataTv

class UserProfilesFragment : Fragment() {

    companion object {
        @JvmStatic
        fun openNavigationModel(
            fragment: UserProfilesFragment,
            showBranoTec: Boolean
        ) {
            val navigationModel = fragment.requireNavigationModel()
            // An overlay is simply removed, while a full screen navigates onward to its target.
            if (navigationModel.showAsOverlay) {
                fragment.destroyFragment()
            } else {
                // Navigating to the target suspends, so it runs in the fragment's lifecycle scope
                // and is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    NavigateToTargetSuspend(fragment, showBranoTec)()
                }
            }
        }
    }

    internal val viewModel: UserProfilesViewModel by viewModel {
        // The definition takes the TV screen data, built from the legacy model as its TV model is.
        val model = requireNavigationModel()
        // If the legacy target yields no TV navigation model (null), the front page is used as the
        // target after selection.
        parametersOf(UserProfilesScreenDataTv(model.navigationTargetAfterSelection.createTvNavigationModel() ?: PageNavigationModel.Frontpage(), model.isInStartupMode, model.profileLoggedOutText))
    }

    private fun requireNavigationModel(): UserProfilesNavigationModelLegacy {
        val arguments = arguments
        val navigationModel = if (arguments == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("argument:navigationModel", UserProfilesNavigationModelLegacy::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("argument:navigationModel") as? UserProfilesNavigationModelLegacy
        }
        // A missing bundle or model fails fast instead of falling back, so every use of the model,
        // including the view model's parameters, throws in that case.
        return navigationModel ?: throw IllegalStateException(
            "Missing NavigationModel argument for ${UserProfilesFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"
        )
    }

    fun isBackNavigationAllowed(): Boolean {
        val navigationModel = requireNavigationModel()
        // Example: a non-overlay screen outside startup mode allows back (true), while an overlay,
        // or any screen in startup mode, returns false.
        return !navigationModel.showAsOverlay && !navigationModel.isInStartupMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The model is read once here, before composition, so a missing argument throws from
        // onCreateView rather than during composition.
        val navigationModel = requireNavigationModel()
        return content {
            ColorSchemeLocal.ThemedAppContent {
                UserProfilesContent(navigationModel, this@UserProfilesFragment).invoke()
            }
        }
    }
}
