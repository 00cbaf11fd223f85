package snowplow.types

import kotlinx.serialization.Serializable

/** The action field of the favourite event: what happened to the favourite. */
@Serializable
enum class Action {
    Add, Remove, RemoveAutoFavourite,
}
