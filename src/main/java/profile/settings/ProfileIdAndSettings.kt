/*
 * Pairs a profile id with its settings, which may be null.
 */
package profile.settings

import no.renrolor.tv.library.login.profilesettings.ProfileSettings

data class ProfileIdAndSettings(
    val profileId: String,
    val profileSettings: ProfileSettings?
)
