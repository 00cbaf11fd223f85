/*
 * Models a highlighted program with two ids, a progress flag and a links object that Moshi reads
 * from the "_links" JSON key.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto
import com.squareup.moshi.Json

@Keep
data class HighlightedProgramDto(
        @Json(name = "_links") val links: HighlightedProgramLinks,
        val id: String,
        val prfId: String,
        val anyProgressInSeries: Boolean) {

    /**
     * All four links are declared non-null, unlike the nullable links elsewhere in this package.
     */
    @Keep
    data class HighlightedProgramLinks(
            val self: SimpleLinkDto,
            val programs: SimpleLinkDto,
            val season: SimpleLinkDto,
            val series: SimpleLinkDto) {
    }
}
