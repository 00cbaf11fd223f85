/*
 * Builds the fragment's view as Compose content. It reads a NavigateToEdit model stored under
 * "argument:navigationModel" in the fragment arguments. It hands that model, together with the
 * fragment itself, to the themed avatar picker content. If the arguments are missing, or the model
 * is absent or of the wrong type, onCreateView throws IllegalStateException before any content is
 * created.
 */
package avatarpicker

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.navigation.legacy.NavigateToEdit

/**
 * Helper class forwarding fragment arguments to composable
 */
class NavigationHostFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragment = this

        val navigator = fragment.let { fragment ->

            val message = "Missing NavigationModel argument for ${NavigationHostFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"

            val arguments = fragment.arguments ?: throw IllegalStateException(message)

            // From API 33, the typed getParcelable overload is used; older releases use the
            // untyped getter, and the safe cast turns a wrong type into null.
            val navigationModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("argument:navigationModel", NavigateToEdit::class.java)
            } else {
                arguments.getParcelable<Parcelable>("argument:navigationModel") as? NavigateToEdit
            }

            navigationModel ?: throw IllegalStateException(message)

        }

        // The navigator is resolved once per view creation and captured by the content lambda.
        return content {
            NavigationContentWrapper(
                navigator = navigator,
                navFragment = fragment,
            )
        }
    }
}
