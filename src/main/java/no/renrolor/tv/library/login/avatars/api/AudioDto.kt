/*
 * Holds an avatar's audio entry, a single focus string read from JSON.
 */
package no.renrolor.tv.library.login.avatars.api

import androidx.annotation.Keep

@Keep
internal data class AudioDto(val focus: String)
