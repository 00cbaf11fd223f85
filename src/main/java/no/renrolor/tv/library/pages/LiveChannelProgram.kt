package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import java.time.Duration
import java.time.OffsetDateTime
import v9.m_2

/**
 * Every field is nullable, links too, so the timing fields must be checked before a schedule is
 * computed.
 */
@Keep
data class LiveChannelProgram(
    @m_2(name = "_links") val links: Links?,
    val plannedProgramStartTime: OffsetDateTime?,
    val plannedProgramEndTime: OffsetDateTime?,
    val programDuration: Duration?,
    val activatePlugBeforeSeconds: Int?,
    val channelId: String?,
    val episodeTitle: String?,
    val seriesTitle: String?,
)
