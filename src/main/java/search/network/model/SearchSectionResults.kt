/*
 * Decodes each section of a search result as one of three subtypes, chosen by the JSON "type"
 * value matched against each subtype's SerialName. Every subtype exposes its items through the
 * shared plugs list.
 */
package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonClassDiscriminator

@JsonClassDiscriminator("type")
@SerialName("no.renrolor.tv.feature.search.network.model.SearchSectionResults")
@kotlinx.serialization.Serializable
sealed interface SearchSectionResults {
    /**
     * Each subtype narrows this to its own item type, but callers holding the interface see only
     * SearchResultDto.
     */
    val plugs: List<SearchResultDto>

    @SerialName("episodes")
    @kotlinx.serialization.Serializable
    data class Episodes(
        val type: String,
        override val plugs: List<SearchResultEpisode>,
        val title: String,
    ) : SearchSectionResults

    /**
     * Unlike Episodes, a categories section may leave out title in the JSON and still decode.
     */
    @SerialName("categories")
    @kotlinx.serialization.Serializable
    data class Categories(
        val type: String,
        override val plugs: List<CategoryItemDto>,
        val title: String = "",
    ) : SearchSectionResults

    @SerialName("seriesProgramsAndCollections")
    @kotlinx.serialization.Serializable
    data class SeriesProgramsAndCollections(
        val type: String,
        override val plugs: List<SearchResultItem>,
    ) : SearchSectionResults
}
