/*
 * Reads a FilmNavigation parcelable from the fragment's arguments and turns it into a navigation
 * model. It then sets Compose content under the app theme, with navigation, toast and message
 * callbacks that are all bound to this fragment. The film screen itself receives only the model
 * and these callbacks.
 */
package app.film.tv

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.navigation.legacy.FilmNavigation
import app.program.tv.ShowLoginMessage
import app.program.tv.ShowLoginToast
import app.theme.ColorSchemeLocal
import app.ui.text.UiText

/**
 * Hosts the film screen in the TV flow's main frame for the FilmNavigation in its arguments;
 * navigation from the screen goes through the fragment ([FragmentFunctionRef]).
 */
class FilmFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val arguments = arguments
        // Null arguments, a missing key and a value of the wrong type all end in
        // IllegalStateException, because the screen cannot be built without the model.
        val navigation = when {
            arguments == null -> null
            // API 33 and above use the typed getParcelable; older versions use the deprecated
            // untyped call with a safe cast.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments.getParcelable("argument:navigationModel", FilmNavigation::class.java)
            else -> @Suppress("DEPRECATION") (arguments.getParcelable<Parcelable>("argument:navigationModel") as? FilmNavigation)
        } ?: throw IllegalStateException(
            "Missing NavigationModel argument for ${FilmFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel",
        )
        // Created once per onCreateView, outside the composition, so recomposition does not
        // rebuild it.
        val navigationModel = navigation.createNavigationModel()
        return content {
            ColorSchemeLocal.ThemedAppContent {
                val fragment = this@FilmFragment
                // Each callback is remembered and keyed on the fragment, so the screen gets stable
                // lambdas across recompositions.
                val onNavigate = remember(fragment) { FragmentFunctionRef(fragment) }
                // Both callbacks are suspend lambdas that build a fresh login toast or message for
                // each text.
                val showToast = remember<suspend (UiText) -> Unit>(fragment) { { text -> ShowLoginToast(text, fragment).show() } }
                val showMessage = remember<suspend (UiText) -> Unit>(fragment) { { text -> ShowLoginMessage(text, fragment).show() } }
                // The same message callback is passed in both of the last two positions.
                FilmScreen(navigationModel, onNavigate, showToast, showMessage, showMessage)
            }
        }
    }
}
