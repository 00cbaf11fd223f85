/*
 * Describes one live channel program: links, planned start and end times, duration, plug timing,
 * channel id and titles. Every field is nullable, so a sparse entry still parses.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import java.time.Duration
import java.time.OffsetDateTime
import com.squareup.moshi.Json

@Keep
data class LiveChannelProgram(
    @Json(name = "_links") val links: Links?,
    val plannedProgramStartTime: OffsetDateTime?,
    val plannedProgramEndTime: OffsetDateTime?,
    val programDuration: Duration?,
    val activatePlugBeforeSeconds: Int?,
    val channelId: String?,
    val episodeTitle: String?,
    val seriesTitle: String?,
)
