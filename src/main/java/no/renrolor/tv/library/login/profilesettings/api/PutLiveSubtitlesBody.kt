/*
 * Request body carrying one live subtitles setting as a plain string.
 */
package no.renrolor.tv.library.login.profilesettings.api

import androidx.annotation.Keep

@Keep
data class PutLiveSubtitlesBody(val subtitlesLive: String)
