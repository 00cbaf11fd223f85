/*
 * Live progress with offset-aware start and end times, preview seconds, and a duration stored as
 * text.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import java.time.OffsetDateTime

@Keep
data class LiveProgress(
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val previewSeconds: Int,
    val duration: String
)
