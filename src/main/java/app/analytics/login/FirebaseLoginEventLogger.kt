/*
 * Forwards the login library's login, logout, fallback and grid-state notifications to Firebase
 * Analytics. Every override sends exactly one event with one string parameter. Each one goes
 * through logEvent, which wraps that parameter in a fresh Bundle.
 */
package app.analytics.login

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LoginReason
import no.renrolor.innlogging.library.logging.LogoutReason

class FirebaseLoginEventLogger(
    val firebaseAnalytics: FirebaseAnalytics
) : LoginEventLogger {

    fun logEvent(name: String, paramName: String, paramValue: String) {
        val params = Bundle().apply {
            putString(paramName, paramValue)
        }
        firebaseAnalytics.logEvent(name, params)
    }

    override fun login(reason: LoginReason) {
        logEvent("innlogging_android_in", "reason_android_login", reason.reason)
    }

    override fun loginFallback() {
        logEvent("innlogging_android_account_manager_fallback", "state_fallback", "fallback")
    }

    override fun logout(reason: LogoutReason) {
        logEvent("innlogging_android_out", "reason_android_logout", reason.reason)
    }

    override fun offgrid(timestamp: Long) {
        logEvent("innlogging_android_offgrid", "state_android_offgrid", "offgrid")
    }

    /**
     * This uses the same event name and parameter name as offgrid, so the two states differ only
     * in the value "ongrid" versus "offgrid".
     */
    override fun ongrid(timestamp: Long) {
        logEvent("innlogging_android_offgrid", "state_android_offgrid", "ongrid")
    }
}
