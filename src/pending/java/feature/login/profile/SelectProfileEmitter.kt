package feature.login.profile

import app.navigation.legacy.EditProfileNavigation
import app.profile.data.Profile

/**
 * Requests navigation to editing for the given profile's id.
 */
internal suspend fun UserProfilesViewModel.selectProfileEmitter(profile: Profile) {
    return mutableEvents.emit(EditProfileNavigation(profile.profileId))
}
