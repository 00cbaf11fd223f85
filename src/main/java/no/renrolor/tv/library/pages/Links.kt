/*
 * Groups a required self link with optional series, selrilix, trailer and playback metadata links.
 */
package no.renrolor.tv.library.pages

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
