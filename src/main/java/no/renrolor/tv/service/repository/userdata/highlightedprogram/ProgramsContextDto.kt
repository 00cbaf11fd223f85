package no.renrolor.tv.service.repository.userdata.highlightedprogram

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto
import com.squareup.moshi.Json

/**
 * Field names under _links and extramaterial are mapped through Json, so renaming these Kotlin
 * properties does not change the JSON keys read.
 */
@Keep
internal data class ProgramsContextDto(
        @Json(name = "_links")
        val links: ProgramsContextLinksDto
) {
    @Keep
    internal data class ProgramsContextLinksDto(
            val self: SimpleLinkDto,
            val programs: SimpleLinkDto?,
            val season: TitledHalLinkDto?,
            val series: TitledHalLinkDto?,
            @Json(name = "extramaterial")
            val extraMaterial: SimpleLinkDto?
    )
}
