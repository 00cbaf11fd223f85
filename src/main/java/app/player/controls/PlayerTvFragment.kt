/*
 * Hosts the TV player screen in a fragment. It reads the player navigation model from the
 * arguments, converts it to its TV form and renders the themed Compose navigation host, mapping
 * up-navigation to destroying this fragment and other navigation to navigateTo.
 */
package app.player.controls

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.navigation.legacy.PlayerNavigationModelLegacy
import navigation.navigateTo
import app.theme.ColorSchemeLocal
import fragmentutil.destroyFragment

class PlayerTvFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val errorMessage = "Missing NavigationModel argument for " + PlayerTvFragment::class +
            ". Expected NavigationModel with argumentKey: argument:navigationModel"
        val navigationArgument = arguments?.let {
            // Android 13 and later use the typed getParcelable; older versions read an untyped
            // Parcelable and cast it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("argument:navigationModel", PlayerNavigationModelLegacy::class.java)
            } else {
                it.getParcelable<Parcelable>("argument:navigationModel") as? PlayerNavigationModelLegacy
            }
        } ?: throw IllegalStateException(errorMessage)
        val navigationModel = navigationArgument.createTvNavigationModel()

        return content {
            ColorSchemeLocal.ThemedAppContent {
                PlayerNavigationHost(
                    onNavigateUp = this@PlayerTvFragment::destroyFragment,
                    onNavigate = this@PlayerTvFragment::navigateTo,
                    navigationModel = navigationModel,
                    isTv = true
                )
            }
        }
    }
}
