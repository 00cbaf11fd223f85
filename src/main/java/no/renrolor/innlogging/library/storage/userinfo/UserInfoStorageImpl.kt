/*
 * Persists one signed-in user's profile in a Preferences DataStore shared by all clients, and
 * keeps each client's entries apart by prefixing every key with its clientId. setUserInfo writes
 * the whole record in one edit. getUserInfo rebuilds a UserInfo from a single snapshot and treats
 * an absent id as no user. clear deletes this client's keys only. Nullable strings are stored as
 * empty strings, a missing birth date as -1, and the two flags as booleans that read back as 1 or
 * null.
 */
package no.renrolor.innlogging.library.storage.userinfo

import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import android.content.Context
import java.util.Date
import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.library.model.AgeLimit

/**
 * Implementation of [UserInfoStorage]
 *
 * @param context - android context
 * @param clientId - to have different storage for each client
 */
class UserInfoStorageImpl(
    private val context: Context,
    clientId: String,
) : UserInfoStorage {

    /**
     * Each key is the clientId joined straight to a fixed suffix, so clientId "abc" gives
     * "abcuser_info_id". Two instances built with the same clientId read and write the same
     * entries.
     */
    private val userInfoId = stringPreferencesKey("${clientId}user_info_id")
    private val userInfoName = stringPreferencesKey("${clientId}user_info_name")
    private val userInfoGivenName = stringPreferencesKey("${clientId}user_info_given_name")
    private val userInfoMail = stringPreferencesKey("${clientId}user_info_email")
    private val userInfoMailVerified = stringPreferencesKey("${clientId}user_info_email_verified")
    private val userInfoConsent = stringPreferencesKey("${clientId}user_info_consent")
    private val userInfoGeoConsent = stringPreferencesKey("${clientId}user_info_geo_consent")
    private val userInfoPostponeConsent = stringPreferencesKey("${clientId}user_info_postpone_consent")
    private val userInfoCountry = stringPreferencesKey("${clientId}user_info_country")
    private val userInfoProfileType = stringPreferencesKey("${clientId}user_info_profile_type")
    private val userInfoPortabilityConsent = stringPreferencesKey("${clientId}user_info_portability_consent")
    private val userInfoChildProfileConsent = stringPreferencesKey("${clientId}user_info_child_profile_consent")
    private val userInfoForumConsent = stringPreferencesKey("${clientId}user_info_forum_consent")
    private val userInfoTelteRo = stringPreferencesKey("${clientId}user_info_news_region")
    private val userAvatar = stringPreferencesKey("${clientId}user_info_avatar")
    private val userColor = stringPreferencesKey("${clientId}user_info_color")
    private val userAgeLimit = stringPreferencesKey("${clientId}user_info_age_limit")
    private val userAge = stringPreferencesKey("${clientId}user_info_age")
    /**
     * This is the only long key. It holds Date.time in milliseconds, and setUserInfo writes -1
     * here when there is no birth date.
     */
    private val userBirthDate = longPreferencesKey("${clientId}user_info_birth_date")
    private val userProfileOwner = stringPreferencesKey("${clientId}user_info_profile_owner")
    /**
     * The two flags are stored as booleans, while every other field except the birth date is a
     * string.
     */
    private val userUseLegacyAgeControl = booleanPreferencesKey("${clientId}user_info_use_legacy_age_control")
    private val userHideIdentitySelector = booleanPreferencesKey("${clientId}user_info_hide_identity_selector")
    private val userTags = stringPreferencesKey("${clientId}user_info_tags")

    /**
     * This removes only the entries of this clientId from the shared file.
     */
    override suspend fun clear() {
        // A single edit removes all 23 keys declared above. A key left out of this list would
        // survive clear for this clientId. Entries stored under other clientIds in the same file
        // are not touched.
        context.userInfoDataStore.edit { preferences ->
            listOf(
                userInfoId, userInfoName, userInfoGivenName, userInfoMail, userInfoMailVerified,
                userInfoConsent, userInfoGeoConsent, userInfoPostponeConsent, userInfoCountry,
                userInfoProfileType, userInfoPortabilityConsent, userInfoChildProfileConsent,
                userInfoForumConsent, userInfoTelteRo, userAvatar, userColor, userAgeLimit, userAge,
                userBirthDate, userProfileOwner, userUseLegacyAgeControl, userHideIdentitySelector,
                userTags,
            ).forEach { preferences -= it }
        }
    }

    override suspend fun getUserInfo(): UserInfo? {
        // first() takes one snapshot of the store and stops collecting, so every field below comes
        // from the same state.
        val preferences = context.userInfoDataStore.data.first()
        val userId = preferences[userInfoId]
        // The id marks that a user is stored, because setUserInfo always writes it and clear
        // removes it. A store that was never written, or was cleared, therefore yields null here.
        if (userId == null) {
            return null
        }

        // A stored -1 and an absent key both give null here. A missing value passes takeIf because
        // null != -1, and then ?.let skips it. A stored 1000 gives Date(1000).
        val birthDate = preferences[userBirthDate]
            .takeIf { it != -1L }
            ?.let { Date(it) }

        // The boolean flags become 1 when true, and null when false or missing.
        return UserInfo(
            userId = userId,
            name = preferences[userInfoName].checkNullOrEmpty(),
            givenName = preferences[userInfoGivenName].checkNullOrEmpty(),
            email = preferences[userInfoMail].checkNullOrEmpty(),
            mailVerified = preferences[userInfoMailVerified].checkNullOrEmpty(),
            needsConsentToTerms = preferences[userInfoConsent].checkNullOrEmpty(),
            countryOfResidence = preferences[userInfoCountry].checkNullOrEmpty(),
            profileType = preferences[userInfoProfileType].checkNullOrEmpty(),
            portabilityConsent = preferences[userInfoPortabilityConsent].checkNullOrEmpty(),
            childProfileConsent = preferences[userInfoChildProfileConsent].checkNullOrEmpty(),
            forumConsent = preferences[userInfoForumConsent].checkNullOrEmpty(),
            geoConsent = preferences[userInfoGeoConsent].checkNullOrEmpty(),
            telteRo = preferences[userInfoTelteRo].checkNullOrEmpty(),
            avatar = preferences[userAvatar].checkNullOrEmpty(),
            color = preferences[userColor].checkNullOrEmpty(),
            ageLimit = AgeLimit.mapFromString(preferences[userAgeLimit].checkNullOrEmpty()),
            age = preferences[userAge].checkNullOrEmpty(),
            birthDate = birthDate,
            profileOwner = preferences[userProfileOwner].checkNullOrEmpty(),
            useLegacyAgeControlValue = if (preferences[userUseLegacyAgeControl] == true) 1 else null,
            hideIdentitySelectorValue = if (preferences[userHideIdentitySelector] == true) 1 else null,
            tags = preferences[userTags].checkNullOrEmpty(),
        )
    }

    override suspend fun setUserInfo(userInfo: UserInfo) {
        // DataStore applies the whole edit block as one transaction, so a reader sees either the
        // old record or all of the new one.
        context.userInfoDataStore.edit { preferences ->
            preferences[userInfoId] = userInfo.userId
            // Nullable strings are written as "" because a String key takes only a non-null value.
            // getUserInfo passes each one through checkNullOrEmpty when reading.
            preferences[userInfoName] = userInfo.name.orEmpty()
            preferences[userInfoGivenName] = userInfo.givenName.orEmpty()
            preferences[userInfoMail] = userInfo.email.orEmpty()
            preferences[userInfoMailVerified] = userInfo.mailVerified.orEmpty()
            preferences[userInfoConsent] = userInfo.needsConsentToTerms.orEmpty()
            preferences[userInfoPostponeConsent] = userInfo.canPostponeConsentString
            preferences[userInfoCountry] = userInfo.countryOfResidence.orEmpty()
            preferences[userInfoProfileType] = userInfo.profileType.orEmpty()
            preferences[userInfoPortabilityConsent] = userInfo.portabilityConsent.orEmpty()
            preferences[userInfoChildProfileConsent] = userInfo.childProfileConsent.orEmpty()
            preferences[userInfoForumConsent] = userInfo.forumConsent.orEmpty()
            preferences[userInfoGeoConsent] = userInfo.geoConsent.orEmpty()
            preferences[userInfoTelteRo] = userInfo.telteRo.orEmpty()
            preferences[userAvatar] = userInfo.avatar.orEmpty()
            preferences[userColor] = userInfo.color.orEmpty()
            preferences[userAgeLimit] = userInfo.ageLimit.value.orEmpty()
            preferences[userAge] = userInfo.age.orEmpty()
            // -1 stands for no birth date, and getUserInfo turns it back into null.
            preferences[userBirthDate] = userInfo.birthDate?.time ?: -1L
            preferences[userProfileOwner] = userInfo.profileOwner.orEmpty()
            // The flags are written as plain booleans, and getUserInfo reads them back as 1 or
            // null.
            preferences[userUseLegacyAgeControl] = userInfo.useLegacyAgeControl
            preferences[userHideIdentitySelector] = userInfo.hideIdentitySelector
            preferences[userTags] = userInfo.tags.orEmpty()
        }
    }
}
