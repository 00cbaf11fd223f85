/*
 * A bottom sheet dialog fragment that shows the profile picker in a ComposeView and navigates away
 * when the view model emits an event. The view model is resolved lazily through Koin, and the
 * Compose lambdas reach it through getViewModel. onCreateView requires a
 * UserProfilesNavigationModelLegacy in the arguments and copies its startup flag into the view
 * model. onViewCreated subscribes to the event flow and clears the window background, and onStart
 * expands the sheet.
 */
package app.onboarding.ui

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.common.NavigationModel
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import fragmentutil.onEach
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope
import app.theme.ColorSchemeLocal
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

public class UserProfilesBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in init so the delegate exists before any lifecycle callback calls getViewModel;
     * the value is resolved on first access.
     */
    private val viewModelLazy: Lazy<UserProfilesViewModel>

    init {
        this.viewModelLazy = viewModel()
    }

    public fun getViewModel(): UserProfilesViewModel {
        return this.viewModelLazy.value
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change restarts listening for identities in the view model.
        this.getViewModel().listenForIdentities()
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener receives the dialog itself and runs once the dialog is shown.
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog as Dialog
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = this.getViewModel()
        val errorMessage = "Missing NavigationModel argument for " + UserProfilesBottomSheet::class + ". Expected NavigationModel with argumentKey: argument:navigationModel"
        val args = this.getArguments()
        var model: NavigationModel? = null
        if (args != null) {
            var parcelable: Parcelable? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcelable = LoginNavigationBundleKt.getPageNavigationModel(args) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                val it = args.getParcelable<Parcelable>("argument:navigationModel")
                // Older API levels accept only a UserProfilesNavigationModelLegacy; any other
                // parcelable leaves the model null and ends in the exception below.
                if (it is UserProfilesNavigationModelLegacy) {
                    parcelable = it
                }
            }
            model = parcelable as NavigationModel?
        }
        if (model != null) {
            // The flag is set before setContent, so the first composition already sees it.
            viewModel.isWelcomeFlow = (model as UserProfilesNavigationModelLegacy).isInStartupMode
            return ComposeView(inflater.getContext()).apply {
                setContent {
                    ColorSchemeLocal.ThemedAppContent {
                        PickerScreenLambda(this@UserProfilesBottomSheet)()
                    }
                }
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // merely when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        } else {
            throw IllegalStateException(errorMessage.toString())
        }
    }

    public override fun onStart() {
        super.onStart()
        val view = this.getView()
        if (view != null) {
            // BottomSheetBehavior.from needs the view that carries the behavior, which here is the
            // parent of the fragment's view.
            val parent = view.getParent() as View
            // This opens the sheet fully rather than at its peek height.
            BottomSheetBehavior.from(parent).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event waits 300 ms, then runs NavigateToTargetCoroutine with the event's
        // showBranoTecAtEnd flag and lifecycleScope as its argument.
        onEach(this.getViewModel().eventFlow) { delay(300L); NavigateToTargetCoroutine(this, it.showBranoTecAtEnd, requireActivity())(lifecycleScope) }
        val dialog = this.getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the Compose content's own
                // background shows.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }
}
