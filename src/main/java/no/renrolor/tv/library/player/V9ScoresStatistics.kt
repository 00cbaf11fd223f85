/*
 * Mutable data holder for five stream values, kept by @Keep from being removed or renamed when the
 * code is shrunk.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class V9ScoresStatistics(
        var springStreamSite: String,
        var springStreamStream: String,
        var springStreamContentType: String,
        var springStreamProgramId: String,
        var springStreamDuration: Long?
)
