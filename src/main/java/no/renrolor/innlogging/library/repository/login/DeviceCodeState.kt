/*
 * Models the stages of a device-code login. It runs from initializing, through receiving the
 * verification URLs and activation code, to completion or an error carrying its cause.
 */
package no.renrolor.innlogging.library.repository.login

sealed interface DeviceCodeState {

    object Initializing : DeviceCodeState
    object EEAInProgress: DeviceCodeState

    data class DeviceCodeReceived(
        val verificationUrl: String,
        val verificationUrlComplete: String,
        val activationCode: String
    ) : DeviceCodeState

    data class Error(
        val reason: String,
        val exception: Exception)
    : DeviceCodeState

    data class LoginCompleted(
        val loggedInIdentitiesCount: Int
    ) : DeviceCodeState

    /**
     * Login succeeded, but the step reported by EEAInProgress was cancelled; the identity count
     * still reflects the completed login.
     */
    data class LoggedInButEEAWasCancelled(
        val loggedInIdentitiesCount: Int
    ) : DeviceCodeState
}
