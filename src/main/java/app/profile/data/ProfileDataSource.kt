package app.profile.data

import no.renrolor.tv.core.profiles.ProfilePickerRulesDto

/**
 * Small per-device profile state kept on disk: picker rules, pause time and the "already shown"
 * flags of the profile screens.
 */
interface ProfileDataSource {
    suspend fun setAvatarPickerShown(profileId: String)

    suspend fun hasBranoTecBeenShown(profileId: String): Boolean

    suspend fun getProfiles(): Boolean

    suspend fun selectProfile(id: String)

    suspend fun createProfile(profile: ActiveProfile): Boolean

    suspend fun onPause()

    suspend fun clearWelcomeMessageAsShown()

    suspend fun incrementAgeRestrictionTextBubbleShownCount()

    suspend fun getActiveProfile()

    fun getCurrentTime(): Long

    suspend fun getAppPausedTimestamp(): Long

    suspend fun refreshProfiles(): Boolean

    suspend fun hasWelcomeMessageBeenShown(): Boolean

    suspend fun getProfilesPickerRulesDto(): ProfilePickerRulesDto?

    suspend fun savePickerRules(rules: ProfilePickerRulesDto)
}
