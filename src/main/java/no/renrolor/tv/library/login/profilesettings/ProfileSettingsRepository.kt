/*
 * Connects a remote profile-settings service with a local preferences store. Updating the live
 * subtitle choice calls the API and then patches any stored copy. Reads come only from the local
 * store. Errors during the update are logged rather than thrown, except coroutine cancellation.
 */
package no.renrolor.tv.library.login.profilesettings

import app.profile.data.ProfileService
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.library.login.profilesettings.api.PutLiveSubtitlesBody
import profilesettings.ProfileSettingsService
import profile.settings.ProfileIdAndSettings
import java.util.concurrent.CancellationException

class ProfileSettingsRepository(
    internal val profileSettingsApi: ProfileSettingsService,
    internal val profileSettingsStorage: ProfileSettingsStorage,
) : ProfileService {

    override suspend fun updateProfile(profileId: String, subtitlesInput: String) {
        try {
            val response = profileSettingsApi.updateLiveSubtitles(profileId, PutLiveSubtitlesBody(subtitlesInput))
            // Runs before the response is checked. It patches only a copy that already exists, so
            // a profile with nothing stored gets no new entry.
            profileSettingsStorage.loadProfileSettings(profileId)?.let { profile ->
                profileSettingsStorage.storeProfileSettings(
                    profile.copy(
                        subtitlesLive = ProfileSetting(subtitlesInput, true),
                    ),
                    profileId,
                )
            }
            if (!response.isSuccessful) {
                Logger.report(
                    NonFatal("Updating live subtitles failed", "${response.code()} ${response.message()}", null),
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not swallowed by the generic
            // catch below.
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Failed to update live subtitle choice")
        }
    }

    suspend fun getProfileSettings(id: String): ProfileIdAndSettings {
        // Also falls back to the defaults when the stored JSON failed to parse, because the load
        // returns null in that case too.
        val profileSettings = profileSettingsStorage.loadProfileSettings(id) ?: ProfileSettingsDefaults.DEFAULT
        Logger.log("Loaded profileSettings from storage id: $id")
        return ProfileIdAndSettings(id, profileSettings)
    }

    /**
     * Unlike getProfileSettings, this passes null through when nothing is usable, with no default
     * and no log.
     */
    suspend fun getStoredProfileSettings(id: String): ProfileIdAndSettings = ProfileIdAndSettings(
        profileId = id,
        profileSettings = profileSettingsStorage.loadProfileSettings(id),
    )
}
