package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

import no.renrolor.tv.core.common.NavigationType

@Keep
enum class NorviVoType {
    @Json(name = "program") PROGRAM,
    @Json(name = "series") SERIES,
    UNKNOWN;

    fun asNavigationType() = when (this) {
        // A program norvivo maps to PROGRAM_UNKNOWN, not a more specific program type.
        PROGRAM -> NavigationType.PROGRAM_UNKNOWN
        SERIES -> NavigationType.SERIES
        UNKNOWN -> NavigationType.UNKNOWN
    }
}
