package no.renrolor.tv.feature.norvivo.network

import androidx.annotation.Keep
import no.renrolor.tv.core.common.NavigationType
import com.squareup.moshi.Json

@Keep
enum class NorviVoType {
    /**
     * Only "program" and "series" map to named constants; UNKNOWN carries no mapped name.
     */
    @Json(name = "program") PROGRAM, @Json(name = "series") SERIES, UNKNOWN;

    fun asNavigationType(): NavigationType = when (this) {
        // A program norvivo maps to PROGRAM_UNKNOWN, not to a specific program type.
        PROGRAM -> NavigationType.PROGRAM_UNKNOWN
        SERIES -> NavigationType.SERIES
        UNKNOWN -> NavigationType.UNKNOWN
    }
}
