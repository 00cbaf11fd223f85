/*
 * Moshi adapter that reads an age limit code from JSON through AgeLimit.mapFromString and writes
 * an AgeLimit back as its value string.
 */
package no.renrolor.innlogging.library.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import no.renrolor.innlogging.library.model.AgeLimit

class AgeLimitAdapter {
    @FromJson
    fun fromJson(code: String?): AgeLimit {
        return AgeLimit.mapFromString(code)
    }

    @ToJson
    fun toJson(ageLimit: AgeLimit): String? {
        return ageLimit.value
    }
}
