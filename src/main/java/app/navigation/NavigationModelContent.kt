/*
 * Reads the edit-profile navigation model from the fragment's arguments, turns it into the TV
 * model carrying only profileId, and renders EditProfileNavigation with fragment-bound callbacks
 * for destroying the fragment and navigating.
 */
package app.navigation

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.legacy.EditProfileNavigationModel
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv

@Composable
internal fun NavigationModelContent(fragment: EditProfileFragment) {
    val message = "Missing NavigationModel argument for ${EditProfileFragment::class}. Expected " +
            "NavigationModel with argumentKey: argument:navigationModel"
    val arguments = fragment.arguments
    // Missing arguments or a missing model both end in IllegalStateException; on API 33+ a wrong
    // type fails the plain cast, while below it the safe cast yields null.
    val navigationModel = if (arguments != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NavigationArgumentReader.getNavigationModel(arguments) as EditProfileNavigationModel?
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("argument:navigationModel") as? EditProfileNavigationModel
        }
    } else {
        null
    } ?: throw IllegalStateException(message)

    val editProfileNavigationModel = EditProfileNavigationModelTv(
        profileId = navigationModel.profileId
    )
    // Keyed on the fragment, so recompositions reuse the same callback objects.
    val onDestroyFragment = remember(fragment) { DestroyFragmentReference(fragment) }
    val navigateTo = remember(fragment) { NavigateToReference(fragment) }

    EditProfileNavigation(
        navigationModel = editProfileNavigationModel,
        onDestroyFragment = onDestroyFragment,
        navigateTo = navigateTo
    )
}
