package app.di3

import kotlin.time.Duration
import kotlinx.datetime.Instant

/**
 * Live state of a plug's program: status, the text shown for it and progress in percent.
 * [playableFrom] is start plus the preview duration, when there is one.
 */
data class LiveProgram(
    val status: Status,
    val statusText: String,
    val progress: Int,
    val playableFrom: Instant?,
    val start: Instant,
    val end: Instant,
    val duration: Duration?,
    val programActive: Boolean,
    val playButtonVisible: Boolean,
) {
    enum class Status {
        NONE,
        ALWAYS_LIVE,
        BEFORE_PROGRAM,
        BEFORE_PROGRAM_CAN_BE_PLAYED,
        PROGRAM_LIVE,
        PROGRAM_ENDED,
        NOT_LIVE_RIGHT_NOW,
    }

    companion object {
        /** No live program: nothing is shown for it. */
        val EMPTY = LiveProgram(
            Status.NONE, "", 0, null, Instant.DISTANT_PAST, Instant.DISTANT_PAST, null, false, false
        )
    }
}
