package feature.login.profile

/**
 * The buttons under the profile row; the row draws each by its ordinal, so the order matters.
 */
enum class UserProfileActionButton {
    ADD_PROFILE,
    SETTINGS,
    EDIT_PROFILE,
    CANCEL_EDIT_PROFILE,
}
