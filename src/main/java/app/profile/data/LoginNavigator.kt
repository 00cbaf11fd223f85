/*
 * Declares the login actions: launching login from an Activity, refreshing, dismissing, and
 * turning a code into a Chromecast invite code.
 */
package app.profile.data

import android.app.Activity

import java.io.Serializable

import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters

interface LoginNavigator {
    suspend fun generateChromecastInviteCode(code: String): String
    suspend fun refresh(): Serializable?
    fun launchLogin(
        activity: Activity?,
        additionalQueryParamMap: AdditionalUrlParameters = AdditionalUrlParameters(),
        isAppEnforcedPinFlow: Boolean = true
    )

    fun dismiss()
}
