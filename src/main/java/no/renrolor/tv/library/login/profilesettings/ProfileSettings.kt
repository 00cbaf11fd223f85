package no.renrolor.tv.library.login.profilesettings

import androidx.annotation.Keep

/**
 * Every setting is nullable here so callers can handle both variants through one type.
 */
@Keep
sealed interface ProfileSettings {
  val contentGroup: ProfileSetting?
  val ageRestriction: ProfileSetting?
  val subtitlesLive: ProfileSetting?

  @Keep
  data class Default(
    override val contentGroup: ProfileSetting,
    override val ageRestriction: ProfileSetting,
    override val subtitlesLive: ProfileSetting,
  ) : ProfileSettings

  // Settings from the profile API may be missing, so each value is nullable
  @Keep
  data class FromProfile(
    override val contentGroup: ProfileSetting?,
    override val ageRestriction: ProfileSetting?,
    override val subtitlesLive: ProfileSetting?,
  ) : ProfileSettings

}
