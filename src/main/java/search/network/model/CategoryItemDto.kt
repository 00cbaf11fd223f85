package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One category hit in the categories section of a title search; accessibilityType is set only for
 * the accessibility categories.
 */
@Serializable
@SerialName("category")
data class CategoryItemDto(
    val type: String,
    override val title: String,
    override val analytics: PlugAnalyticsResponse,
    val accessibilityType: AccessibilityType? = null,
) : SearchResultDto {
    override val id: String get() = type

    @Serializable
    enum class AccessibilityType {
        Synstolk,
        Tegnspraak,
    }
}
