/*
 * Decodes one popular-search plug from JSON: the type field is matched against each subclass's
 * serial name, and the matching class reads title, analytics, images and a content id; only
 * episodes also read a series id.
 */
package search.network.model

import epg.ProgramId
import epg.SeriesId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A plug of the most popular searches section; the JSON "type" field selects program, series or
 * episode.
 */
@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.PlugItem")
@JsonClassDiscriminator("type")
sealed interface PlugItem {
    /**
     * Shared by every plug kind, so callers can read these fields without checking the subtype.
     */
    val title: String
    val analytics: PlugAnalyticsResponse
    val webImages: List<WebImage>

    @Serializable
    @SerialName("program")
    data class Program(
        override val title: String,
        override val analytics: PlugAnalyticsResponse,
        override val webImages: List<WebImage>,
        val contentId: ProgramId,
    ) : PlugItem

    @Serializable
    @SerialName("series")
    data class Series(
        override val title: String,
        override val analytics: PlugAnalyticsResponse,
        override val webImages: List<WebImage>,
        val contentId: SeriesId,
    ) : PlugItem

    /**
     * Unlike the other kinds, an episode carries both its program id and the id of the series it
     * belongs to.
     */
    @Serializable
    @SerialName("episode")
    data class Episode(
        override val title: String,
        override val analytics: PlugAnalyticsResponse,
        override val webImages: List<WebImage>,
        val contentId: ProgramId,
        val seriesId: SeriesId,
    ) : PlugItem
}
