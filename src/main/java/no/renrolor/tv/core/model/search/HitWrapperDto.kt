/*
 * Wraps one search hit together with a type string.
 */
package no.renrolor.tv.core.model.search

import androidx.annotation.Keep
import no.renrolor.tv.feature.search.network.model.HitDto

@Keep
data class HitWrapperDto(
        val type: String,
        val hit: HitDto
)
