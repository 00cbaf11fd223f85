package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

/**
 * Pairs each search hit with its type string from the response.
 */
@Keep
data class HitWrapperDto(
        val type: String,
        val hit: HitDto
)
