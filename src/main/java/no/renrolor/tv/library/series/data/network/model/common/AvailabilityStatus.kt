package no.renrolor.tv.library.series.data.network.model.common

import L9.m_2
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
public enum class AvailabilityStatus {

    /**
     * Each name must match the wire string for both JSON libraries, or decoding fails.
     */
    @m_2(name = "coming")
    @SerialName("coming")
    COMING,

    @m_2(name = "available")
    @SerialName("available")
    AVAILABLE,

    @m_2(name = "expires")
    @SerialName("expires")
    EXPIRES,

    @m_2(name = "expired")
    @SerialName("expired")
    EXPIRED,

    @m_2(name = "notAvailableOnline")
    @SerialName("notAvailableOnline")
    NOT_AVAILABLE_ONLINE,

    /**
     * Has no wire name, so it is never decoded from a response and is only used as a default.
     */
    UNKNOWN
}
