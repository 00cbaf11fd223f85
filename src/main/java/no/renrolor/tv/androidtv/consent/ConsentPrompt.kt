package no.renrolor.tv.androidtv.consent

import android.app.Activity
import android.content.Intent
import app.profile.data.SessionState

/**
 * Opens the TV consent screen once per signed-in session when the active profile has terms to
 * consent to (the profile's consent: the terms' id and whether they may be postponed), as the
 * phone's login prompt opens its consent page; signing out or a pending session clears the flag.
 */
class ConsentPrompt(private val activity: Activity) : (SessionState?) -> Unit {
    private var consentShown = false

    override fun invoke(session: SessionState?) {
        when (session) {
            null, SessionState.SignedOut, SessionState.Pending -> consentShown = false
            is SessionState.LoggedIn -> {
                val consent = session.activeProfile.consent
                if (consent != null && !consentShown) {
                    activity.startActivity(
                        Intent(activity, AndroidTVConsentActivity::class.java)
                            .putExtra("TERMS_ID", consent.terms)
                            .putExtra("CAN_POSTPONE", consent.canPostpone)
                    )
                    consentShown = true
                }
            }
        }
    }
}
