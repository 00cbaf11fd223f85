/*
 * Moshi-mapped progress record for one item holding its state, an optional finished flag and
 * timestamp, in-progress details and a reporting interval.
 */
package no.renrolor.tv.core.common

import com.squareup.moshi.Json
import androidx.annotation.Keep
import java.time.Duration
import java.time.OffsetDateTime

@Keep
data class ProgressDto(
    val id: String,
    @Json(name = "_links") val links: Links,
    val progress: Progress,
    val finished: Boolean?,
    val registeredAt: OffsetDateTime? = null,
    val inProgress: InProgressProgram?,
    val accessibilityValue: String?,
    val reportInterval: ReportingInterval?,
) {
    /**
     * Partial progress is held as a percentage together with a time position.
     */
    @Keep
    data class InProgressProgram(val percentage: Int, val time: Duration)

    companion object {
        @JvmField
        val EMPTY = ProgressDto(
            id = "",
            links = Links(SimpleLinkDto.EMPTY),
            progress = Progress.UNKNOWN,
            finished = null,
            inProgress = null,
            accessibilityValue = null,
            reportInterval = null
        )
    }
}
