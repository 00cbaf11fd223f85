/*
 * Mirrors each session state into Firebase Analytics as a logged_in user property plus a logged_in
 * or logged_out event.
 */
package analytics

import app.profile.data.SessionState
import app.profile.data.isLoggedIn
import no.renrolor.tv.library.analytics.FirebaseAnalyticsLogger

class LoginEventListener(private val logger: FirebaseAnalyticsLogger) {

    fun onSessionState(state: SessionState) {
        val isLoggedIn = state.isLoggedIn
        val firebaseAnalytics = logger.firebaseAnalytics
        // The property is stored as the text "true" or "false"; every call also logs an event,
        // even when the state has not changed.
        firebaseAnalytics.setUserProperty("logged_in", isLoggedIn.toString())

        if (isLoggedIn) {
            firebaseAnalytics.logEvent("logged_in", null)
        } else {
            firebaseAnalytics.logEvent("logged_out", null)
        }
    }
}
