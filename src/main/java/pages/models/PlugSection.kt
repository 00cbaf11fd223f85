package pages.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A section the app fills itself (personalised content); "content.placeholder" names what goes in.
 */
@Serializable
@SerialName("placeholder")
data class PlugSection(
    val sectionId: String,
    val explanation: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val content: Content,
) : SectionDto {
    override val type: String get() = "placeholder"

    @Serializable
    data class Content(
        val placeholder: String,
        val color: String? = null,
    )
}
