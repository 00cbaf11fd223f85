/*
 * Pairs a search hit with the type string the response labels it with.
 */
package no.renrolor.tv.feature.search.network.model

import androidx.annotation.Keep

@Keep
data class HitWrapperDto(
    val type: String,
    val hit: HitDto
)
