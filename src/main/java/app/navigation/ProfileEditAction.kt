/*
 * Closed set of two profile-editing actions: adding and editing info.
 */
package app.navigation

sealed interface ProfileEditAction {
    data object AddProfile : ProfileEditAction
    data object EditProfileInfo : ProfileEditAction

}
