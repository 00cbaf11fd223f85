/*
 * Pairs a setting's string value with a flag for writability.
 */
package no.renrolor.tv.library.login.profilesettings

import androidx.annotation.Keep

@Keep
data class ProfileSetting(val value: String, val writable: Boolean)
