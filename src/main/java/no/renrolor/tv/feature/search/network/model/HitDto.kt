/*
 * One full search hit. Unlike an autocomplete source, its description, rights and image are
 * mandatory. The episode, series and display-title fields may be missing.
 */
package no.renrolor.tv.feature.search.network.model

import androidx.annotation.Keep

@Keep
data class HitDto(
    val id: String,
    val title: String,
    val description: String,
    val url: String,
    val hasRights: Boolean,
    val image: SearchImageDto,
    val hideInSearchResults: Boolean?,
    val episodeNumberOrDate: String?,
    val seriesTitle: String?,
    val seriesId: String?,
    val searchHitDisplayTitle: String?
)
