package pages.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A section whose plugs are listed as refs under "page" (fetched one by one from the plugs
 * endpoint), with its display type and title under "section".
 */
@Serializable
@SerialName("included")
data class CardsSection(
    val sectionId: String,
    val explanation: String? = null,
    val section: Layout,
    @SerialName("page") val pageSection: Content,
) : SectionDto {
    override val type: String get() = "included"

    @Serializable
    data class Layout(
        val type: Type,
        val title: String? = null,
    )

    @Serializable
    data class Content(
        val title: String? = null,
        val plugs: List<PlugRef> = emptyList(),
        val isMirrored: Boolean = false,
        val hideDescription: Boolean = false,
    )

    /** Display type of a cards section; callers branch on the ordinal, so the order is fixed. */
    @Serializable
    enum class Type {
        @SerialName("standard") Standard,
        @SerialName("compact") Compact,
        @SerialName("themed") Themed,
        @SerialName("wide") Wide,
        @SerialName("featured") Featured,
        @SerialName("personal") Personal,
        @SerialName("channel") Channel,
        @SerialName("favorites") Favorites,
        @SerialName("recommended") Recommended,
        @SerialName("gallery") Gallery,
        @SerialName("editorial") Editorial,
        @SerialName("poster") Poster,
        @SerialName("unknown") Unknown,
    }
}
