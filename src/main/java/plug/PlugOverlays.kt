/*
 * Holds serializable overlay data in which only showLiveBadge is required. The other fields
 * default to null, so decoding accepts input that omits them.
 */
package plug

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class PlugOverlays(
    val showLiveBadge: Boolean,
    val liveProgress: LiveProgress? = null,

    val startTime: StartTime? = null,
    val topRightLabel: String? = null,
) {
    /**
     * Unlike the outer class, every field here is required when decoding.
     */
    @Serializable
    data class LiveProgress(
        val startTime: Instant,
        val endTime: Instant,
        val previewSeconds: Int,
        val duration: String,
    )

    @Serializable
    data class StartTime(
        val label: String,
        val progress: Float,
    )
}
