/*
 * Says how a login is shown: either an Auth Tab opening a URI, or the in-app WebView following a
 * LoginNavigation.
 */
package no.renrolor.innlogging.androidservice.activityresult

import android.net.Uri
import no.renrolor.innlogging.core.navigation.LoginNavigation

sealed interface LoginInteraction {
    data class AuthTab(val uri: Uri) : LoginInteraction

    data class WebView(val navigation: LoginNavigation) : LoginInteraction
}
