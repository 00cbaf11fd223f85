/*
 * Groups an item's link targets; only self is required, and the rest may be absent.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
data class Links(
    val self: SimpleLinkDto,
    val series: SimpleLinkDto?,
    val selrilix: SimpleLinkDto?,
    val trailer: Trailer?,
    val playbackMetadata: SimpleLinkDto?
)
