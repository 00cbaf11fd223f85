package snowplow.types

import kotlinx.serialization.Serializable

/** The kind field of the impression event. */
@Serializable
enum class ImpressionKind {
    Impression,
}
