/*
 * Holds a parsed program page: its links, program details, extra information, optional progress
 * and contributors, which default to an empty list.
 */
package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.ProgressDto

@Keep
data class ProgramPageDto(
    @Json(name = "_links") val links: Links,
    val programInformation: ProgramInformation,
    val moreInformation: MoreInformation,
    val progressDto: ProgressDto?,
    val contributors: List<ContributorDto> = emptyList(),
) {
    /**
     * A program counts as standalone whenever its links carry no series page.
     */
    fun isStandaloneProgram() = links.seriesPage == null
}
