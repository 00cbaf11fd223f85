/*
 * Shows the avatar picker as a Compose screen hosted in a fragment. On view creation it reads a
 * NavigateToEdit argument from the bundle, stopping at once if it is absent, and asks the view
 * model to load avatars for that argument's key. It then sets a bottom-sheet theme and returns a
 * ComposeView that runs AvatarPickerScreenContent inside the app's themed content, passing the
 * fragment and the view along. A static companion helper opens the welcome video overlay, but only
 * when the arguments carry a navigation model, ask for the welcome and the model passes
 * isBranoTec.
 */
package avatarpicker

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.NavigationModel
import app.navigation.legacy.NavigateToEdit
import navigation.navigateTo
import app.theme.ColorSchemeLocal
import app.welcome.isBranoTec
import no.renrolor.tv.core.common.NavigationType
import org.koin.androidx.viewmodel.ext.android.viewModel

class AvatarPickerFragment : Fragment() {
    val viewModel: AvatarPickerViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // checkNotNull throws IllegalStateException with the message below when there are no
        // arguments, the key is missing or the stored value is not a NavigateToEdit.
        val navArgs = checkNotNull(
            arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed getParcelable overload is used, so a value of another
                    // class comes back as null.
                    arguments.getParcelable("argument:navigationModel", NavigateToEdit::class.java)
                } else {
                    // Older releases only have the untyped call, so the safe cast turns a wrong
                    // type into null, which the check above then rejects.
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>("argument:navigationModel") as? NavigateToEdit
                }
            },
        ) {
            "Missing NavigationModel argument for ${AvatarPickerFragment::class}. " +
                    "Expected NavigationModel with argumentKey: argument:navigationModel"
        }
        // This runs on every onCreateView, so a recreated view loads the avatars again for the
        // same key.
        viewModel.loadAvatars(navArgs.key)
        layoutInflater.context.setTheme(
            R.style.Theme_Avatars_Bottom_Sheet,
        )
        val context = inflater.context
        return ComposeView(
            context,
            null,
            0,
        ).apply {
            setContent {
                ColorSchemeLocal.ThemedAppContent {
                    AvatarPickerScreenContent(
                        navArgs,
                        this@AvatarPickerFragment,
                        this@apply,
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun showWelcomeOverlay(fragment: AvatarPickerFragment, navArgs: NavigateToEdit, activity: FragmentActivity) {
            val portableNavArgs = navArgs.navigationModel

            // All three conditions must hold, so a null navigation model skips navigation without
            // evaluating the other two.
            if (portableNavArgs != null && navArgs.showWelcome && portableNavArgs.isBranoTec()) {
                activity.navigateTo(
                    NavigationModel(NavigationType.WELCOME_VIDEO_OVERLAY),
                )
            }
        }
    }
}
