package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where an EPG entry lies relative to now.
 */
@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgTimeline")
enum class Timeline {
    @SerialName("past")
    Past,

    @SerialName("present")
    Present,

    @SerialName("future")
    Future,
}
