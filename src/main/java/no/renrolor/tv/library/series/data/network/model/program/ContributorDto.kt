/*
 * Holds one contributor role and its names; an omitted names field becomes an empty list.
 */
package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep

@Keep
data class ContributorDto(
    val role: String,
    val name: List<String> = emptyList(),
)
