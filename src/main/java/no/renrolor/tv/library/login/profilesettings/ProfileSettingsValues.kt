/*
 * Reads one string setting each for age restriction, content group and live subtitles from a
 * possibly null ProfileIdAndSettings. Each getter follows the same null-safe chain and takes the
 * stored value only when its profile id matches the requested one.
 */
package no.renrolor.tv.library.login.profilesettings

import profile.settings.ProfileIdAndSettings

/**
 * Falls back to the default value when a setting is missing or the settings belong to another profile.
 */
object ProfileSettingsValues {
  fun getAgeRestrictionValue(
    profileIdAndSettings: ProfileIdAndSettings?,
    profileId: String
  ): String {
    // For example, settings stored for id "a" but asked for with "b" give "None", even when
    // ageRestriction is set.
    return profileIdAndSettings?.profileSettings?.ageRestriction
      ?.value
      ?.takeIf { profileIdAndSettings.profileId == profileId }
      ?: ProfileSettingsDefaults.DEFAULT.ageRestriction.value
  }

  fun getContentGroupValue(
    profileIdAndSettings: ProfileIdAndSettings?,
    profileId: String
  ): String {
    return profileIdAndSettings?.profileSettings?.contentGroup
      ?.value
      ?.takeIf { profileIdAndSettings.profileId == profileId }
      ?: ProfileSettingsDefaults.DEFAULT.contentGroup.value
  }

  fun getSubtitlesLiveValue(
    profileIdAndSettings: ProfileIdAndSettings?,
    profileId: String
  ): String {
    return profileIdAndSettings?.profileSettings?.subtitlesLive
      ?.value
      ?.takeIf { profileIdAndSettings.profileId == profileId }
      ?: ProfileSettingsDefaults.DEFAULT.subtitlesLive.value
  }
}
