/*
 * Holds a profile settings response whose settings sit under a data key.
 */
package no.renrolor.tv.library.login.profilesettings.api

import androidx.annotation.Keep
import no.renrolor.tv.library.login.profilesettings.ProfileSettings

@Keep
data class ProfileSettingsWrapperDto(val data: ProfileSettings.FromProfile)
