package app.login

import app.profile.data.SessionState

/**
 * The news region chosen for the session; only a logged-in session has one.
 */
fun SessionState.telteRoId(): String? = when (this) {
    is SessionState.LoggedIn -> telteRo
    SessionState.Pending -> null
    SessionState.SignedOut -> null
}
