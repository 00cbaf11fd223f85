package app.profile.data

import no.renrolor.tv.core.profiles.ProfilePickerRulesDto

/**
 * Profile operations return Any? so each implementation decides the result shape; only
 * getLastUpdated is synchronous and returns null when no timestamp is known.
 */
internal interface ProfileDataSource {
    suspend fun fetchProfileImage(imageKey: String): Any?

    suspend fun deleteProfile(profileId: String): Any?

    suspend fun getProfiles(): Any?

    suspend fun createProfile(name: String): Any?

    suspend fun updateProfile(update: ProfileUpdate): Any?

    suspend fun getPickerRules(): Any?

    suspend fun getActiveProfileId(): Any?

    suspend fun savePickerRules(rules: ProfilePickerRulesDto): Any?

    suspend fun getActiveProfile(): Any?

    suspend fun observeProfiles(): Any?

    fun getLastUpdated(): Long?

    suspend fun refreshProfiles(): Any?

    suspend fun clearCache(): Any?

    suspend fun refreshActiveProfile(): Any?

    suspend fun refreshPickerRules(): Any?
}
