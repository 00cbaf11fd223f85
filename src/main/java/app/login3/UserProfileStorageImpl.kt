/*
 * Persists per-device profile flags in an optional Preferences DataStore: a pause timestamp,
 * picker rules as Moshi JSON, a welcome-message flag, a bubble counter and per-profile booleans.
 * Readers take one snapshot with data.first() and fall back to false, -1 or null when the store or
 * key is absent. Writers go through edit, so a null store turns every write into a no-op. A
 * collector started at construction writes false to the welcome flag whenever the session flow
 * reports Pending, sharing that key with the explicit setters.
 */
package app.login3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.common.KoinHolder
import app.profile.data.ActiveProfile
import app.profile.data.Profile
import app.profile.data.ProfileDataSource
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import no.renrolor.tv.core.profiles.ProfilePickerRulesDto
import org.koin.core.component.get
import logging.Logger

class UserProfileStorageImpl(
    private val dataStore: DataStore<Preferences>?,
    internal val profileProvider: ProfileStore,
) : ProfileDataSource {

    internal val appPausedTimestampKey = longPreferencesKey("TIMESTAMP_KEY")
    internal val rulesKey = stringPreferencesKey("RULES_KEY")
    internal val wasLoggedInKey = booleanPreferencesKey("WAS_LOGGED_IN_KEY")
    internal val welcomeMessageShownKey = booleanPreferencesKey("HAS_WELCOME_MESSAGE_BEEN_SHOWN_V2")
    internal val ageLimitInfoboxShownKey = longPreferencesKey("AGE_LIMIT_INFOBOX_SHOWN")

    /**
     * The collection is launched in GlobalScope on the IO dispatcher and is not tied to this
     * object, so it keeps running for as long as the session flow emits.
     */
    init {
        // A pending session resets the welcome message flag.
        profileProvider.sessionFlow
            .onEach { sessionState ->
                if (sessionState is SessionState.Pending) {
                    dataStore?.edit { prefs ->
                        prefs[welcomeMessageShownKey] = false
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(GlobalScope)
    }

    override suspend fun setAvatarPickerShown(profileId: String) {
        Logger.log("FULLSCREEN::setAvatarPickerShown")
        // The key is the prefix plus the raw id, so id "42" gives "AVATAR_PICKER_SHOWN42";
        // createProfile reads the same key.
        dataStore?.edit { preferences ->
            preferences[booleanPreferencesKey("AVATAR_PICKER_SHOWN" + profileId)] = true
        }
    }

    override suspend fun hasBranoTecBeenShown(profileId: String): Boolean {
        // This uses the bare profile id as the key, which is the entry selectProfile sets to true.
        val prefs = dataStore?.data?.first() ?: return false

        return prefs[booleanPreferencesKey(profileId)] == true
    }

    override suspend fun getProfiles(): Boolean {
        // This is true once the bubble counter reaches 5: a stored 4 gives false, and 5 or more
        // gives true; a missing key or store gives false.
        return dataStore?.data?.first()?.get(ageLimitInfoboxShownKey)?.let { prefLastInfoboxShown ->
            prefLastInfoboxShown >= 5L
        } ?: false
    }

    override suspend fun selectProfile(id: String) {
        dataStore?.edit { preferences ->
            preferences[booleanPreferencesKey(id)] = true
        }
    }

    override suspend fun createProfile(profile: ActiveProfile): Boolean {
        // Only child profiles can yield true, and only while their avatar-picker key is not true.
        // With a null store the check is null != true, so children yield true.
        return when (profile) {
            is Profile.Child,
            is ActiveProfile.ActiveChild,
            -> dataStore?.data?.first()?.get(booleanPreferencesKey("AVATAR_PICKER_SHOWN" + profile.profileId)) != true
            else -> false
        }
    }

    override suspend fun onPause() {
        dataStore?.edit(SetAppPausedTimeStampContinuation(this))
    }

    override suspend fun clearWelcomeMessageAsShown() {
        dataStore?.edit { preferences ->
            preferences[welcomeMessageShownKey] = false
        }
    }

    override suspend fun incrementAgeRestrictionTextBubbleShownCount() {
        // The read and the write happen in one DataStore transaction, so concurrent calls each
        // add one; a missing key counts as 0, so the first call stores 1.
        dataStore?.edit { preferences ->
            val ageRestrictionBubbleCount = preferences[ageLimitInfoboxShownKey] ?: 0L
            preferences[ageLimitInfoboxShownKey] = ageRestrictionBubbleCount + 1
        }
    }

    override suspend fun getActiveProfile() {
        dataStore?.edit { preferences ->
            preferences[welcomeMessageShownKey] = true
        }
    }

    override fun getCurrentTime(): Long {
        // Returns the current time on every call rather than a stored value.
        return System.currentTimeMillis()
    }

    override suspend fun getAppPausedTimestamp(): Long {
        return dataStore?.data?.first()?.get(appPausedTimestampKey) ?: -1L
    }

    override suspend fun refreshProfiles(): Boolean {
        return dataStore?.data?.first()?.get(wasLoggedInKey) == true
    }

    override suspend fun hasWelcomeMessageBeenShown(): Boolean {
        return dataStore?.data?.first()?.get(welcomeMessageShownKey) == true
    }

    override suspend fun getProfilesPickerRulesDto(): ProfilePickerRulesDto? {
        try {
            return dataStore?.data?.first()?.get(rulesKey)?.let { json ->
                val moshi = KoinHolder.get<Moshi>()
                val adapter = moshi.adapter(ProfilePickerRulesDto::class.java)
                adapter.fromJson(json)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }

    override suspend fun savePickerRules(rules: ProfilePickerRulesDto) {
        // Serialisation runs inside the edit block, so if the Koin lookup or toJson throws, edit
        // fails and the stored rules stay unchanged.
        dataStore?.edit { preferences ->
            val moshi = KoinHolder.get<Moshi>()
            preferences[rulesKey] = moshi.adapter(ProfilePickerRulesDto::class.java).toJson(rules)
        }
    }
}
