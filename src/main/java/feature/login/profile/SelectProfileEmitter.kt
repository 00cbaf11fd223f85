/*
 * Emits an EditProfileNavigationModel carrying the profile's id on mutableEvents.
 */
package feature.login.profile

import app.navigation.legacy.EditProfileNavigationModel
import app.profile.data.Profile

internal suspend fun UserProfilesViewModel.selectProfileEmitter(profile: Profile) {
    return mutableEvents.emit(EditProfileNavigationModel(profile.profileId))
}
