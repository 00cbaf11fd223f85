package app.profile.data

import android.app.Activity
import android.content.Intent

import java.io.Serializable

import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters

/**
 * Bridges profile code to the login UI; launchLogin defaults to the app-enforced PIN flow.
 */
interface LoginNavigator {
    suspend fun openUrl(url: String): Intent
    suspend fun createResult(): Serializable
    fun launchLogin(
        activity: Activity,
        additionalQueryParamMap: AdditionalUrlParameters = AdditionalUrlParameters(),
        isAppEnforcedPinFlow: Boolean = true
    )

    fun dismiss()
}
