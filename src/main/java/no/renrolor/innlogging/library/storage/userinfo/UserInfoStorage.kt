/*
 * Declares a suspend contract for saving, reading and clearing one set of user info. It also
 * shares string constants: a store file name and preference key names that all begin with
 * user_info_.
 */
package no.renrolor.innlogging.library.storage.userinfo

import no.renrolor.innlogging.core.users.UserInfo

interface UserInfoStorage {

    suspend fun setUserInfo(userInfo: UserInfo)

    /**
     * The nullable result lets an implementation return null instead of a UserInfo.
     */
    suspend fun getUserInfo(): UserInfo?

    suspend fun clear()

    /**
     * Companion constants are compile-time strings and can be read as UserInfoStorage.FILE_NAME
     * without an instance.
     */
    companion object {
        // This name differs from "userinfo_offgrid_store", so this store and the offline store do
        // not share a file.
        const val FILE_NAME = "user_info_store"

        // A value saved under one of these names can only be read back under the same name, so
        // renaming a key leaves older stored values unreachable.
        const val USER_INFO_ID = "user_info_id"
        const val USER_INFO_GIVEN_NAME = "user_info_given_name"
        const val USER_INFO_EMAIL = "user_info_email"
        const val USER_INFO_EMAIL_VERIFIED = "user_info_email_verified"
        const val USER_INFO_AVATAR = "user_info_avatar"
        const val USER_INFO_PROFILE_TYPE = "user_info_profile_type"
        const val USER_INFO_COLOR = "user_info_color"
        const val USER_INFO_NEWS_REGION = "user_info_news_region"
        const val USER_INFO_FORUM_CONSENT = "user_info_forum_consent"
        const val USER_INFO_CHILD_PROFILE_CONSENT = "user_info_child_profile_consent"
        const val USER_INFO_GEO_CONSENT = "user_info_geo_consent"
        const val USER_INFO_PORTABILITY_CONSENT = "user_info_portability_consent"
        const val USER_INFO_AGE = "user_info_age"
        const val USER_INFO_AGE_LIMIT = "user_info_age_limit"
        const val USER_INFO_USE_LEGACY_AGE_CONTROL = "user_info_use_legacy_age_control"
        const val USER_INFO_PROFILE_OWNER = "user_info_profile_owner"
        const val USER_INFO_TAGS = "user_info_tags"
        const val USER_INFO_NAME = "user_info_name"
        const val USER_INFO_COUNTRY = "user_info_country"
        const val USER_INFO_BIRTH_DATE = "user_info_birth_date"
        const val USER_INFO_HIDE_IDENTITY_SELECTOR = "user_info_hide_identity_selector"
        const val USER_INFO_POSTPONE_CONSENT = "user_info_postpone_consent"
        const val USER_INFO_CONSENT = "user_info_consent"
    }
}
