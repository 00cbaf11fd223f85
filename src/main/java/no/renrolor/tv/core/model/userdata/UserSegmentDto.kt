/*
 * Holds a user's segment labels and any active experiment, with UNKNOWN as a shared placeholder
 * value.
 */
package no.renrolor.tv.core.model.userdata

import androidx.annotation.Keep
import java.util.Date
import no.renrolor.tv.core.common.model.ActiveExperiment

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
         * JvmField exposes UNKNOWN to Java as a static field, and its Date is set once, when the
         * companion object is first initialized.
         */
        @JvmField
        val UNKNOWN = UserSegmentDto(
            nrkUserId = "",
            userSegments = "tca-unknown",
            segments = emptyList(),
            updated = Date(),
            activeExperiment = null
        )
    }
}
