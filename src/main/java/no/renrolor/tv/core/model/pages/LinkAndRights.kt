/*
 * Holds a program's links with its usage rights, legal age rating, series and episode titles, and
 * series, program and season ids.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LinkAndRights(
    @Json(name = "_links") val links: Links,
    val usageRights: UsageRights?,
    val legalAge: LegalAge?,
    val seriesTitle: String?,
    val episodeTitle: String?,
    val seriesId: String?,
    val programId: String?,
    val seasonId: String?
)
