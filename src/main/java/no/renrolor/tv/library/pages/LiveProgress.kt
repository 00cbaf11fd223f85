/*
 * Holds a live item's start and end times, preview seconds and duration text.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import java.time.OffsetDateTime

@Keep
data class LiveProgress(
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val previewSeconds: Int,
    val duration: String
)
