package no.renrolor.tv.service.repository.userdata.highlightedprogram

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto
import rk.p_2

/**
 * Field names under _links and extramaterial are mapped through p_2, so renaming these Kotlin
 * properties does not change the JSON keys read.
 */
@Keep
internal data class ProgramsContextDto(
        @p_2(name = "_links")
        val links: ProgramsContextLinksDto
) {
    @Keep
    internal data class ProgramsContextLinksDto(
            val self: SimpleLinkDto,
            val programs: SimpleLinkDto?,
            val season: TitledHalLinkDto?,
            val series: TitledHalLinkDto?,
            @p_2(name = "extramaterial")
            val extraMaterial: SimpleLinkDto?
    )
}
