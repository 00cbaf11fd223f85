/*
 * Immutable screen state for the profile picker, combining profiles, heading and action buttons
 * with display flags and the index to focus first.
 */
package feature.login.profile

import kotlinx.collections.immutable.ImmutableList

data class ProfilesUiModel(
    val profiles: ImmutableList<Profile>,
    val heading: String,
    val slideInButtons: Boolean,
    val showAgeRestrictionTextBubbleFromWelcomeScreen: Boolean,
    val loggedOutSubHeadingText: String?,
    val initialFocusIndex: Int,
    val userProfileActionButtons: ImmutableList<UserProfileActionButton>,
    val editProfileButtonText: String,
    val isActiveProfileSuperBranding: Boolean,
)
