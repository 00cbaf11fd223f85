/*
 * Hosts the channel guide screen in a fragment. onCreateView reads the channel navigation argument
 * from the fragment's bundle and keeps only its channel id in an EpgChannelNavigationModelTv. It
 * returns a Compose view that wraps NavigationContent in the app theme.
 */
package epg.tv

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.navigation.legacy.EpgChannelNavigation
import app.theme.ColorSchemeLocal
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv

class EpgFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val argumentKey = "argument:navigationModel"
        val exceptionMessage =
            "Missing NavigationModel argument for ${EpgFragment::class}. Expected NavigationModel with argumentKey: $argumentKey"
        val arguments = arguments
        // checkNotNull throws IllegalStateException with exceptionMessage in three cases: there
        // are no arguments, nothing is stored under argumentKey, or the stored value is not an
        // EpgChannelNavigation.
        val navigationModel = checkNotNull(
            if (arguments == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 (TIRAMISU) the typed getParcelable is used; older releases read the
                // value untyped and use a safe cast, which yields null on a type mismatch.
                arguments.getParcelable(argumentKey, EpgChannelNavigation::class.java)
            } else {
                arguments.getParcelable<Parcelable>(argumentKey) as? EpgChannelNavigation
            }
        ) {
            exceptionMessage
        }

        val channelNavigationModel = EpgChannelNavigationModelTv(navigationModel.channelId)
        return content {
            EpgFragmentContent(
                navigationModel = channelNavigationModel,
                fragment = this@EpgFragment
            )
        }
    }

    @Composable
    private fun EpgFragmentContent(
        navigationModel: EpgChannelNavigationModelTv,
        fragment: EpgFragment
    ) {
        ColorSchemeLocal.ThemedAppContent {
            NavigationContent(navigationModel, fragment)
        }
    }
}
