/*
 * Set of links with a required self link and optional related links that default to null when
 * absent.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep

@Keep
data class Links(
    val self: SimpleLinkDto,
    val next: SimpleLinkDto? = null,
    val series: SimpleLinkDto? = null,
    val deleteFavourite: SimpleLinkDto? = null,
    val programs: SimpleLinkDto? = null,
    val share: SimpleLinkDto? = null,
    val selrilix: SimpleLinkDto? = null,
)
