/*
 * Builds the TV series screen from the fragment's arguments. It reads a parcelled legacy
 * navigation model, converts it with createNavigationModel and hands it to SeriesContainerTv with
 * callbacks bound to the fragment.
 */
package series.tv

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.navigation.legacy.singleEventNavigateTo
import app.tasks.ToastHelper
import app.ui.text.UiText
import toast.showToast

@Composable
internal fun SeriesNavigationContent(fragment: SeriesFragmentAndroidTv) {
    // API 33 and later use the typed lookup; older releases use the deprecated call with a safe
    // cast, so a wrong type gives null.
    val navigationModel = fragment.arguments?.let { arguments ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("argument:navigationModel", SeriesNavigationModelLegacy::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("argument:navigationModel") as? SeriesNavigationModelLegacy
        }
    }
    // Missing arguments or a missing or mistyped model throw IllegalStateException during
    // composition.
    checkNotNull(navigationModel) {
        "Missing NavigationModel argument for ${SeriesFragmentAndroidTv::class}. Expected NavigationModel with argumentKey: argument:navigationModel"
    }.createNavigationModel().let {
        SeriesContainerTv(
            navigationModel = it,
            onNavigate = fragment::singleEventNavigateTo,
            onBackPress = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
            makeToast = { message: UiText ->
                fragment.activity?.apply {
                    // Shown only while an activity is attached.
                    showToast(this, message.resolve(fragment.requireContext()))?.show()
                }
            },
            showFailToast = { text: UiText ->
                ToastHelper.showToast(fragment.context, text.resolve(fragment.requireContext()))
            },
        )
    }
}
