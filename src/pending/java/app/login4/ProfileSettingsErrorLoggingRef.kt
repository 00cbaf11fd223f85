/*
 * Exposes a property reference to the repository's profile settings error logging state.
 */
package app.login4

internal fun LoginRepository.profileSettingsErrorLoggingRef() = this::profileSettingsErrorLoggingState
