/*
 * Models search hits that kotlinx.serialization decodes as one sealed polymorphic type, choosing
 * the concrete class by the discriminator names "series", "program" or "collection". Each variant
 * carries a title, analytics and images, plus a target: a series id, a program id or a main page
 * id. Every variant answers id with its own type string, not with that target.
 */
package search.network.model

import epg.PageIdentifier.MainPageId
import epg.ProgramId
import epg.SeriesId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.SearchResultSeriesProgramsAndCollections")
sealed interface SearchResultItem : SearchResultDto {

    /**
     * Decoded when the discriminator is "series"; titleHighlights is kept as nested integer lists
     * exactly as received.
     */
    @Serializable
    @SerialName("series")
    data class SearchResultSeries(
        val type: String,
        override val title: String,
        override val analytics: PlugAnalyticsResponse,
        val webImages: List<WebImage>,
        val seriesType: String,
        val contentId: SeriesId,
        val titleHighlights: List<List<Int>>,
    ) : SearchResultItem {
        /**
         * Returns the type field, so contentId is not used as the id.
         */
        override val id: String get() = type

        // Printed under the short item kind rather than the class name.
        override fun toString(): String =
            "Series(type=$type, title=$title, analytics=$analytics, webImages=$webImages, " +
                "seriesType=$seriesType, contentId=$contentId, titleHighlights=$titleHighlights)"
    }

    @Serializable
    @SerialName("program")
    data class SearchResultProgram(
        val type: String,
        override val title: String,
        override val analytics: PlugAnalyticsResponse,
        val webImages: List<WebImage>,
        val contentId: ProgramId,
        val titleHighlights: List<List<Int>>,
    ) : SearchResultItem {
        override val id: String get() = type

        /**
         * Prints under the short item kind, the same way the series variant does.
         */
        override fun toString(): String =
            "Program(type=$type, title=$title, analytics=$analytics, webImages=$webImages, " +
                "contentId=$contentId, titleHighlights=$titleHighlights)"
    }

    @Serializable
    @SerialName("collection")
    data class SearchResultCollection(
        val type: String,
        override val title: String,
        override val analytics: PlugAnalyticsResponse,
        val webImages: List<WebImage>,
        val pageId: MainPageId,
    ) : SearchResultItem {
        /**
         * Collections have no content id; pageId is their only target.
         */
        override val id: String get() = type

        override fun toString(): String =
            "Collection(type=$type, title=$title, analytics=$analytics, webImages=$webImages, pageId=$pageId)"
    }
}
