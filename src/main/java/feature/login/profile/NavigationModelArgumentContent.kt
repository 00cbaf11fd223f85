/*
 * Reads a DeviceCodeLoginNavigation from the fragment's arguments and shows DeviceCodeLoginContent
 * with its origin, routing navigation through the fragment. A null bundle, or a model that is
 * missing or of another type, fails checkNotNull with IllegalStateException.
 */
package feature.login.profile

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.NavigationModel as BaseNavigationModelLegacy
import app.navigation.legacy.DeviceCodeLoginNavigation
import app.navigation.legacy.singleEventNavigateTo
import profile.tv.DeviceCodeLoginContent

@Composable
internal fun NavigationModelArgumentContent(fragment: ProfilesFragment) {
    val arguments = fragment.arguments
    val errorMessage = "Missing NavigationModel argument for ${ProfilesFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"

    checkNotNull(arguments) { errorMessage }

    // API 33 and above use the typed getParcelable overload. Older versions use the deprecated
    // untyped one, where as? turns another Parcelable type into null.
    @Suppress("DEPRECATION")
    val navigationModel: BaseNavigationModelLegacy? = if (SDK_INT >= TIRAMISU) {
        arguments.getParcelable("argument:navigationModel", DeviceCodeLoginNavigation::class.java)
    } else {
        arguments.getParcelable<Parcelable>("argument:navigationModel") as? DeviceCodeLoginNavigation
    }

    checkNotNull(navigationModel) {  errorMessage }

    // Keyed on the fragment, the same function reference survives recomposition, so onNavigate
    // stays stable.
    val singleEventNavigate = remember(fragment) { fragment::singleEventNavigateTo }

    DeviceCodeLoginContent(
        navigatedFrom = (navigationModel as DeviceCodeLoginNavigation).navigatingToDeviceCodeLoginFrom,
        onNavigate = singleEventNavigate,
    )
}
