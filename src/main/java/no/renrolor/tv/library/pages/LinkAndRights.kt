/*
 * Describes a playable item with its links, optional usage rights, age rating, titles and ids.
 */
package no.renrolor.tv.library.pages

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
    val seasonId: String?,
)
