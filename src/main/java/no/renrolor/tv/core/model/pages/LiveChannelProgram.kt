/*
 * Describes a program on a live channel: its planned start and end times, duration, channel id and
 * titles. Every field is nullable, and the times keep their UTC offset.
 */
package no.renrolor.tv.core.model.pages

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
    val seriesTitle: String?
)
