/*
 * Moshi model for a programs context response that holds only links under the JSON key _links. The
 * self link is required; programs, season, series and extramaterial may be absent and then stay
 * null.
 */
package no.renrolor.tv.library.series.data.network.model.programcontext

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto

@Keep
data class ProgramsContextDto(
    @Json(name = "_links") val links: ProgramsContextLinksDto,
) {
    @Keep
    data class ProgramsContextLinksDto(
        val self: SimpleLinkDto,
        val programs: SimpleLinkDto?,
        val season: TitledHalLinkDto?,
        val series: TitledHalLinkDto?,
        @Json(name = "extramaterial") val extraMaterial: SimpleLinkDto?,
    )
}
