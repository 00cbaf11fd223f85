/*
 * Parcelable navigation model for NavigationType.LOGIN_DEEPLINK that carries the deep link Uri,
 * with equality and copying from the data class.
 */
package app.navigation.legacy

import android.net.Uri
import android.os.Parcelable
import app.common.NavigationModel
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.NavigationType

@Parcelize
data class LoginDeeplinkNavigation(
    val uri: Uri
) : NavigationModel(NavigationType.LOGIN_DEEPLINK), Parcelable {
    override fun toString(): String = "LoginDeeplinkNavigationModelLegacy(uri=$uri)"
}
