/*
 * Groups a programme's images, titles, details and availability into one immutable data class kept
 * by @Keep.
 */
package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityDto

@Keep
data class ProgramInformation(
    val image: List<Image>,
    val titles: Title,
    val details: Details,
    val availability: AvailabilityDto
)
