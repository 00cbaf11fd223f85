/*
 * Holds a user's segment data and any active experiment.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class UserSegmentDto(
    val nrkUserId: String,
    val userSegments: String,
    val segments: List<String>,
    val updated: Date,
    val activeExperiment: ActiveExperiment?
) {
    companion object {
        /**
         * Fallback value with an empty id and segment list; updated is set once, when the
         * companion object is first initialized.
         */
        private val UNKNOWN = UserSegmentDto(
            nrkUserId = "",
            userSegments = "tca-unknown",
            segments = emptyList(),
            updated = Date(),
            activeExperiment = null
        )
    }
}
