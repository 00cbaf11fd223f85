/*
 * Hosts the full cast controller as a Compose view, themed with the app color scheme and fed by
 * two Koin view models. After the view is created, it reads the legacy navigation model from the
 * arguments and fails at once if the model is absent. A player navigation model starts playback on
 * the injected cast player and then replaces the fragment's navigation model with the controller
 * type. On stop, it re-enables the mini controller in the activity's container and reflects
 * whether a cast session is still connected.
 */
package app.chromecast.controller

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.cast.ChromecastPlayerImpl
import app.common.NavigationModel as NavigationModelLegacy
import app.navigation.legacy.BundleArgumentsKt
import app.navigation.legacy.NavigationUtils.setNavigationModel
import app.navigation.legacy.PlayerNavigationModelLegacy
import no.renrolor.tv.R
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.chromecast.ChromecastMiniControllerFragment as ChromecastMiniControllerFragmentPortable
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme.ColorSchemeLocal
import app.chromecast.controller.ChromecastControllerViewModelPortable as ChromecastControllerViewModel

class ChromecastControllerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                ColorSchemeLocal.ThemedAppContent {
                    ChromecastController(primaryViewModel, secondaryViewModel)
                }
            }
        }
    }

    /**
     * The Koin delegates resolve lazily, so each view model is first created when the composition
     * in onCreateView reads it.
     */
    private val primaryViewModel: ChromecastControllerViewModel by viewModel()

    private val player: ChromecastPlayer by inject()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val key = "argument:navigationModel"
        // On API 33 and up, the argument is read through the BundleArgumentsKt helper. Below that,
        // it is read with the deprecated untyped getParcelable under the key above, and anything
        // that is not a NavigationModel becomes null.
        val navigationModel = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let(BundleArgumentsKt::getLegacyNavigationModel)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(key) as? NavigationModelLegacy
        }) as NavigationModelLegacy?
            ?: error("Missing NavigationModel argument for ${ChromecastControllerFragment::class}. Expected NavigationModel with argumentKey: $key")

        (navigationModel as? PlayerNavigationModelLegacy)?.also { model ->
            player.playFromNavigation(model.createNavigationModel())
            // Playback starts before the stored model is replaced. Any model other than a player
            // model leaves both untouched.
            setNavigationModel(this, NavigationModelLegacy(NavigationType.CHROMECAST_CONTROLLER))
        }
    }

    /**
     * Before stopping, the mini controller is enabled again and marked connected only while a cast
     * session is still live.
     */
    override fun onStop() {
        // The lookup is by container id with a safe cast. If the fragment is missing or of another
        // type, the update is simply skipped.
        val mini = requireActivity().supportFragmentManager.findFragmentById(R.id.navigationMiniPlayerContainer) as? ChromecastMiniControllerFragmentPortable
        mini?.viewModel?.apply {
            isDisabled = false
            if (player.hasConnectedSession()) {
                setConnected(true)
            }
        }

        // super.onStop runs last, after the mini controller has been updated.
        super.onStop()
    }

    private val secondaryViewModel: ChromecastPlayerImpl by viewModel()
}
