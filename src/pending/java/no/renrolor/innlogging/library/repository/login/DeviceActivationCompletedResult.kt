/*
 * Pairs the device-code login state with a profile count that may be null.
 */
package no.renrolor.innlogging.library.repository.login

data class DeviceActivationCompletedResult(
    val deviceCodeLoggedInState: DeviceCodeLoggedInState,
    val loggedInProfilesCount: Int?
)
