package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class ExternalIcon {
    @Json(name = "nuts")
    NUTS,

    @Json(name = "radio")
    RADIO,

    /**
     * UNKNOWN, unlike NUTS and RADIO, carries no Json name annotation.
     */
    UNKNOWN,
}
