/*
 * Lists availability states. Each known state has matching wire names for Moshi and
 * kotlinx.serialization, so both libraries decode the same JSON strings.
 */
package no.renrolor.tv.library.series.data.network.model.common

import com.squareup.moshi.Json
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
public enum class AvailabilityStatus {

    @Json(name = "coming")
    @SerialName("coming")
    COMING,

    @Json(name = "available")
    @SerialName("available")
    AVAILABLE,

    @Json(name = "expires")
    @SerialName("expires")
    EXPIRES,

    @Json(name = "expired")
    @SerialName("expired")
    EXPIRED,

    @Json(name = "notAvailableOnline")
    @SerialName("notAvailableOnline")
    NOT_AVAILABLE_ONLINE,

    /**
     * UNKNOWN has no wire-name annotation, so it matches only the literal text UNKNOWN.
     * AvailabilityDto.EMPTY uses it.
     */
    UNKNOWN
}
