package content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The primary action of a program or series for a user: what kind of button it is, where it
 * leads, and the text parts shown on it.
 */
@Serializable
data class ContentData(
    val id: String,
    val kind: Kind,
    val headers: Headers,
    val action: Action? = null,
    val items: List<Item> = emptyList(),
    val secondaryItems: List<Item> = emptyList(),
    val accessibilityText: String = "",
    val scrollToEpisodeList: Boolean = false,
) {
    @Serializable
    enum class Kind {
        @SerialName("locked") LOCKED,
        @SerialName("playable") PLAYABLE,
        @SerialName("hidden") HIDDEN,
        @SerialName("disabled") DISABLED,
    }

    /** Tracking data of the section the action belongs to. */
    @Serializable
    data class Headers(
        val id: String? = null,
        val name: String? = null,
        val plugId: String? = null,
        val experimentId: String? = null,
        val variant: String? = null,
    )

    @Serializable
    data class Action(
        val target: Target? = null,
        val channelId: String? = null,
        val progress: Progress? = null,
    ) {
        @Serializable
        sealed interface Target {
            fun id(): String

            @Serializable
            @SerialName("named")
            data class Named(val id: String, val seasonId: String? = null) : Target {
                override fun id(): String = id
            }
        }

        @Serializable
        data class Progress(val percent: Int? = null, val text: String? = null)
    }

    /** One text part; the emphasis says how it is drawn. */
    @Serializable
    data class Item(val text: String, val emphasis: Emphasis = Emphasis.REGULAR) {
        @Serializable
        enum class Emphasis {
            @SerialName("regular") REGULAR,
            @SerialName("highlighted") HIGHLIGHTED,
            @SerialName("faded") FADED,
        }
    }
}
