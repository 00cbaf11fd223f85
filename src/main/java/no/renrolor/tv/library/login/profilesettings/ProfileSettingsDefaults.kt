/*
 * Fixed fallback settings used when a profile's own settings are missing; only the live subtitles
 * setting is writable.
 */
package no.renrolor.tv.library.login.profilesettings

object ProfileSettingsDefaults {
  val DEFAULT = ProfileSettings.Default(
    contentGroup = ProfileSetting(
      value = "adults",
      writable = false,
    ),
    ageRestriction = ProfileSetting(
      value = "None",
      writable = false,
    ),
    subtitlesLive = ProfileSetting(
      value = "unset",
      writable = true
    ),
  )
}
