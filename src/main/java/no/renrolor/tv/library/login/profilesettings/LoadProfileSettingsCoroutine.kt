/*
 * Fetches one profile's settings from the API, wraps them as FromProfile, stores them and returns
 * them paired with the profile id. Any failure other than cancellation, which is rethrown so it
 * keeps propagating, is reported as non-fatal with the breadcrumb and onError text before falling
 * back to the repository.
 */
package no.renrolor.tv.library.login.profilesettings

import kotlinx.coroutines.CancellationException
import logging.Logger
import profile.settings.ProfileIdAndSettings
import logging.reportNonFatal

suspend fun loadProfileSettingsCoroutine(
  repository: ProfileSettingsRepository,
  profileId: String,
  breadCrumb: String,
  onError: (String) -> String
): ProfileIdAndSettings = runCatching {
  val profileSettings = repository.profileSettingsApi.fetchProfileSettings(profileId = profileId)
    .data
    .run {
      ProfileSettings.FromProfile(
        contentGroup = contentGroup,
        ageRestriction = ageRestriction,
        subtitlesLive = subtitlesLive,
      )
    }
  repository.profileSettingsStorage.storeProfileSettings(
    id = profileId,
    profile = profileSettings
  )
  Logger.log("Updated profileSettings for id: $profileId $profileSettings")
  ProfileIdAndSettings(profileId, profileSettings)
}
  .onFailure { throwable ->
    if (throwable is CancellationException) throw throwable
    reportNonFatal(
      message = "Error loading profileSettings",
      params = "breadCrumb: $breadCrumb, reason: ${onError(profileId)}",
      throwable = throwable,
    )
  }
  .getOrElse {
    // Storage failures also land here, discarding an already fetched result.
    repository.getProfileSettings(profileId)
  }
