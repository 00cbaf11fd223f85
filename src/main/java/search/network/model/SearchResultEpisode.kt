package search.network.model

import epg.ProgramId
import epg.SeriesId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One episode hit in the episodes section of a title search. Description and its highlights may be
 * absent.
 */
@Serializable
@SerialName("episode")
data class SearchResultEpisode(
    val type: String,
    override val title: String,
    override val analytics: PlugAnalyticsResponse,
    val webImages: List<WebImage>,
    val contentId: ProgramId,
    val seriesId: SeriesId,
    val titleHighlights: List<List<Int>>,
    val description: String? = null,
    val descriptionHighlights: List<List<Int>>? = null,
) : SearchResultDto {
    override val id: String get() = type
}
