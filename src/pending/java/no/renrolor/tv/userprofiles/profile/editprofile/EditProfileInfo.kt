/*
 * Holds two URL strings and an expiry, and maps them into an EditProfileUiModel.
 */
package no.renrolor.tv.userprofiles.profile.editprofile

import androidx.annotation.Keep
import profile.UserProfile
import no.renrolor.tv.core.common.NavigationType
import navigation.ProfileAvatarNavigation
import profileui.EditProfileItem
import profileui.EditProfileUiModel

@Keep
data class EditProfileInfo(
    val urlComplete: String,
    val url: String,
    val expiry: Long
) {
    /**
     * url and urlComplete are passed positionally in that order; expiry is dropped, and avatar
     * navigation opens fullscreen editing for the active profile's id.
     */
    fun toUiModel(
        editProfileItems: List<EditProfileItem>,
        activeProfile: UserProfile,
        isParentalControlInfoBoxEnabled: Boolean
    ) =
        EditProfileUiModel(
            url,
            urlComplete,
            ProfileAvatarNavigation(
                id = activeProfile.id(),
                navigationType = NavigationType.EDIT_AVATAR_FULLSCREEN
            ),
            items = editProfileItems,
            isParentalControlInfoBoxEnabled = isParentalControlInfoBoxEnabled
        )
}
