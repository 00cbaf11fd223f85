package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a program in the EPG can be watched.
 */
@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgAvailableAs")
enum class TransmissionType {
    @SerialName("ondemand")
    OnDemand,

    @SerialName("live")
    Live,
}
