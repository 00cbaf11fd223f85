package feature.login.profile

import app.login4.SwitchProfileResult
import app.profile.data.Profile

/**
 * Switches to the chosen profile; once it is active the login destination is emitted. A failed
 * switch is reported by the login repository's own error events.
 */
internal suspend fun UserProfilesViewModel.selectProfile(profile: Profile) {
    when (loginRepository.switchProfile(profile)) {
        is SwitchProfileResult.ActiveProfileState -> loadProfiles()
        SwitchProfileResult.LoginErrorState, SwitchProfileResult.ProfileSettingsErrorState -> Unit
    }
}
