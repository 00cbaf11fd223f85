package snowplow.types

import kotlinx.serialization.Serializable

/** The kind field of the favourite event: the content type of the favourite. */
@Serializable
enum class FavouriteKind {
    Programs, Series,
}
