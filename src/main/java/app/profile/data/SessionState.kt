/*
 * Only LoggedIn carries profiles and account details, and the extension getters return false, zero
 * or null for Pending and SignedOut.
 */
package app.profile.data

sealed interface SessionState {
    data class LoggedIn(
        val activeProfile: ActiveProfile,
        val allProfiles: List<Profile>,
        val showProfilePicker: Boolean,
        val isSSO: Boolean,
        val email: String?,
        val telteRo: String?
    ) : SessionState

    object Pending : SessionState
    object SignedOut : SessionState
}
