/*
 * Hosts the Android TV device-code login screen in a fragment. It reads a parcelled
 * NavigateToLogin from its arguments, takes the device-code screen data from the model's TV
 * navigation model, and renders DeviceCodeScreenContainerTv inside the app theme. Navigation
 * callbacks are routed to fragment helpers.
 */
package devicecode

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import fragmentutil.clearAndroidTvBackStackAndNavigate
import fragmentutil.destroyFragment
import app.navigation.legacy.NavigateToLogin
import navigation.navigateTo
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.OverlayDeviceCodeNavigationModelTv
import app.theme.ColorSchemeLocal.ThemedAppContent
import toast.BackgroundType
import app.inflate.ViewHelpers

class NavigationFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val errorMessage = "Missing NavigationModel argument for ${NavigationFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"
        // Throws IllegalStateException when there are no arguments or the lookup under this key
        // gives null.
        val navigationModel: NavigateToLogin = arguments
            ?.let { bundle ->
                // The typed lookup is only available from API 33
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("argument:navigationModel", NavigateToLogin::class.java)
                } else {
                    // The as? cast turns a value of any other type into null, which then reaches
                    // the throw below.
                    bundle.getParcelable<Parcelable>("argument:navigationModel") as? NavigateToLogin
                }
            }
            ?: throw IllegalStateException(errorMessage)
        val navigationModelTv = navigationModel.navigationModelTv()
        // Any TV model other than these two device-code types makes the cast fail with
        // ClassCastException.
        val deviceCodeScreenData =
            if (navigationModelTv is DeviceCodeNavigationModelTv) {
                navigationModelTv.deviceCodeScreenData
            } else {
                (navigationModelTv as OverlayDeviceCodeNavigationModelTv).deviceCodeScreenData
            }
        // content wraps the Compose tree in a view, and apply then sets a single-colour background
        // on that view before it is returned.
        return this@NavigationFragment.content {
            ThemedAppContent {
                // Cancel only removes this fragment, while clearBackStackAndNavigate also clears the
                // Android TV back stack before navigating, so login cannot be undone with Back.
                DeviceCodeScreenContainerTv(deviceCodeScreenData,
                    navigateUp = { this@NavigationFragment.destroyFragment() },
                    navigateTo = { this@NavigationFragment.navigateTo(it) },
                    clearBackStackAndNavigate = { this@NavigationFragment.clearAndroidTvBackStackAndNavigate(it) },
                    popUpOnClose = navigationModel.isBackNavigationRequired,
                    popUpTo = { this@NavigationFragment.destroyFragment() },
                )
            }
        }.apply { ViewHelpers.applyBackgroundType(this, BackgroundType.SINGLE_COLOR_BACKGROUND) }
    }
}
