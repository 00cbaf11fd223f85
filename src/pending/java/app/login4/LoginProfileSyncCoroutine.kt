/*
 * Keeps the logged-in profile in the session state in line with its stored profile settings. A
 * private flow turns each session state into its active profile. For each non-null profile, the
 * settings stored under that profile's id are collected. Each settings emission rebuilds the
 * active profile with new age restriction, content group and live-subtitle values, then writes it
 * back into state. collectLatest at both levels cancels inner work whenever a newer profile or
 * settings value arrives.
 */
package app.login4

import androidx.datastore.preferences.core.stringPreferencesKey
import app.profile.data.ActiveAdult
import app.profile.data.ActiveChild
import app.profile.data.ActiveProfile
import app.profile.data.ContentGroup
import app.profile.data.SessionState
import app.profile.data.getActiveProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsValues
import profile.settings.MappedProfileSettingsFlow
import profile.settings.getProfileSettingsDataStore

internal suspend fun LoginRepository.syncProfileSettings() {
    // A new session emission cancels the settings collection for the previous profile, and a null
    // profile leaves nothing being collected.
    LoginStateFlow(stateFlow).collectLatest { activeProfile ->
        if (activeProfile != null) {
            val profileId = activeProfile.profileId
            // Settings are looked up under a string key equal to the profile id, and that same id
            // is passed as the default.
            val mappedFlow = MappedProfileSettingsFlow(
                source = getProfileSettingsDataStore(profileSettingsProvider.profileSettingsStorage.context).data,
                key = stringPreferencesKey(profileId),
                default = profileId
            )
            Kb.U_2(mappedFlow).collectLatest { settings ->
                val sessionState = state.value
                // The session is read again on every emission, so a session that is no longer
                // LoggedIn is left unchanged.
                if (sessionState is SessionState.LoggedIn) {
                    val currentActiveProfile = sessionState.activeProfile
                    // Values are read for the profile currently in state, which may not be the
                    // profile this collection was started for.
                    val profileId2 = currentActiveProfile.profileId
                    val ageRestrictionValue = ProfileSettingsValues.getAgeRestrictionValue(settings, profileId2)
                    // For example, "adults" maps to Adults, while any other string such as "teens"
                    // is kept inside UnknownContentGroup.
                    val contentGroup = when (val contentGroupValue = ProfileSettingsValues.getContentGroupValue(settings, profileId2)) {
                        "adults" -> ContentGroup.Adults
                        "children" -> ContentGroup.Children
                        else -> ContentGroup.UnknownContentGroup(contentGroupValue)
                    }
                    val subtitlesLiveValue = ProfileSettingsValues.getSubtitlesLiveValue(settings, profileId2)
                    // Only the fields driven by settings change, and every other field is copied
                    // from the current profile. An active profile that is neither a child nor an
                    // adult throws.
                    val newActiveProfile = when (currentActiveProfile) {
                        is ActiveChild -> ActiveChild(profileId2, currentActiveProfile.name, currentActiveProfile.shortName, ageRestrictionValue, currentActiveProfile.age, currentActiveProfile.avatar, contentGroup, currentActiveProfile.profileOwnerName, currentActiveProfile.consent, currentActiveProfile.ageLimit, currentActiveProfile.sessionOwnerId, subtitlesLiveValue, currentActiveProfile.tags)
                        is ActiveAdult -> ActiveAdult(profileId2, currentActiveProfile.name, currentActiveProfile.shortName, ageRestrictionValue, currentActiveProfile.age, contentGroup, currentActiveProfile.consent, currentActiveProfile.ageLimit, currentActiveProfile.sessionOwnerId, subtitlesLiveValue, currentActiveProfile.tags)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    state.value = sessionState.copy(newActiveProfile)
                }
            }
        }
    }
}

/**
 * Maps each session state the upstream delivers to its active profile or null, and it never
 * completes because its upstream is a state flow.
 */
private class LoginStateFlow(private val upstream: MutableStateFlow<SessionState>) : Flow<ActiveProfile?> {
    override suspend fun collect(collector: FlowCollector<ActiveProfile?>) {
        upstream.collect { sessionState ->
            collector.emit(getActiveProfile(sessionState))
        }
    }
}
