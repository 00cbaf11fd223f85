package snowplow.types

import kotlinx.serialization.Serializable

/** The kind field of the click event. */
@Serializable
enum class ClickKind {
    Content,
}
