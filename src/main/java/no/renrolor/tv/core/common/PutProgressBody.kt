/*
 * Request body carrying the playback position, the position playback started from, and an optional
 * timestamp serialized as "when".
 */
package no.renrolor.tv.core.common

import com.squareup.moshi.Json
import androidx.annotation.Keep
import java.time.Duration
import java.time.OffsetDateTime

@Keep
data class PutProgressBody(
    val position: Duration,
    val startPlaybackPosition: Duration,
    @Json(name = "when") val offlineWhen: OffsetDateTime? = null,
) {
    companion object {
        /**
         * Converts millisecond counts to Durations, so 90000 gives PT1M30S, and offlineWhen stays
         * null.
         */
        fun fromMillis(positionMillis: Long, startPlaybackPositionMillis: Long): PutProgressBody {
            return PutProgressBody(
                position = Duration.ZERO.plusMillis(positionMillis),
                startPlaybackPosition = Duration.ZERO.plusMillis(startPlaybackPositionMillis)
            )
        }
    }
}
