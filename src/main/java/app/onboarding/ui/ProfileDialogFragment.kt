/*
 * Hosts the profile flow as a dialog: it reads its navigation model from the arguments, passes the
 * startup flag to the Koin-provided view model and composes ProfileDialogHost in a ComposeView.
 * Once the view exists, it makes the window transparent and full width and dismisses on view-model
 * events, while a configuration change restarts identity listening.
 */
package app.onboarding.ui

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import fragmentutil.onEach
import kotlinx.coroutines.delay
import app.navigation.legacy.UserProfilesNavigationModelLegacy as NavigationModelLegacy
import app.theme.ColorSchemeLocal
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ProfileDialogFragment : DialogFragment() {
    val viewModel: UserProfilesViewModel by viewModel()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.listenForIdentities()
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On API 33 and up the typed getParcelable is used; below that the untyped result is cast
        // with as?, so a wrong type becomes null. A missing or mismatched argument makes
        // checkNotNull throw IllegalStateException.
        val model = checkNotNull(arguments?.run { if (SDK_INT >= TIRAMISU) getParcelable("argument:navigationModel", NavigationModelLegacy::class.java) else getParcelable<Parcelable>("argument:navigationModel") as? NavigationModelLegacy }) {
            "Missing NavigationModel argument for ${ProfileDialogFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"
        }
        viewModel.isWelcomeFlow = model.isInStartupMode
        return ComposeView(inflater.context).apply {
            setContent {
                ColorSchemeLocal.ThemedAppContent {
                    ProfileDialogHost(fragment = this@ProfileDialogFragment)()
                }
            }
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties dismissal of the dialog to errorFlow (300 ms delay).
        onEach(viewModel.eventFlow) { delay(300L); dismiss() }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full width, with the height fitted to the content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }
}
