/*
 * Hosts the watch-from-beginning overlay as a Compose view inside a classic fragment. The
 * navigation model is read from the fragment arguments. The content is wrapped in the app theme
 * and handed to NavigationModelContent together with this fragment.
 */
package app.livetv

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.theme.ColorSchemeLocal
import app.common.NavigationModel

class NavigationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val argumentKey = "argument:navigationModel"
        val message =
            "Missing NavigationModel argument for ${NavigationFragment::class}. Expected NavigationModel with argumentKey: $argumentKey"
        val arguments = arguments
        // This is null when there are no arguments or the key is absent, or, below API 33, when
        // the stored value is not the legacy model type.
        val parcelable: Parcelable? = when {
            arguments == null -> null
            // The typed getParcelable overload exists from API 33 on
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arguments.getParcelable(argumentKey, WatchFromBeginningOverlayNavigationModelLegacy::class.java)
            else ->
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(argumentKey) as? WatchFromBeginningOverlayNavigationModelLegacy
        }
        // Any null from above ends here in an IllegalStateException carrying the message, so the
        // fragment must be created with the model stored under argumentKey.
        val navigationModel = (parcelable as? NavigationModel) ?: error(message)
        return ComposeView(requireContext()).apply {
            setContent {
                ColorSchemeLocal.ThemedAppContent {
                    NavigationModelContent(navigationModel as WatchFromBeginningOverlayNavigationModelLegacy, this@NavigationFragment)
                }
            }
        }
    }
}
