/*
 * Hosts the player in a fragment: it reads a navigation model from the arguments bundle, casts it
 * to PlayerNavigationModel and shows PlayerNavigationContent inside the app theme in a
 * ComposeView.
 */
package player.ui2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import app.theme.ColorSchemeLocal

public class PlayerFragment : Fragment() {
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // API 33 and up use the typed getParcelable, and older versions use the deprecated untyped
        // call with a safe cast, so a value of another type becomes null; a missing bundle, key or
        // wrong type all end in IllegalStateException.
        val navigationArgument = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("argument:navigationModel", NavigationModelPortable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("argument:navigationModel") as? NavigationModelPortable
            }
        } ?: throw IllegalStateException(
            "Missing NavigationModel argument for ${PlayerFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"
        )
        // Unchecked cast: a NavigationModelPortable that is not a PlayerNavigationModel throws
        // ClassCastException here.
        val navigationModel = navigationArgument as PlayerNavigationModel

        return ComposeView(context = requireContext()).apply {
            setContent {
                ColorSchemeLocal.ThemedAppContent {
                    PlayerNavigationContent(
                        navigationModel = navigationModel,
                        fragment = this@PlayerFragment
                    )
                }
            }

            setTag(R.id.consumes_window_insets_tag, java.lang.Boolean.TRUE)
        }
    }
}
