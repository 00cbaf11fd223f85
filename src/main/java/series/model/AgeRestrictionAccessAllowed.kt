package series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information about an age restriction access that is allowed.
 */
@SerialName("Allowed")
@Serializable
data class AgeRestrictionAccessAllowed(
    val forCode: String = "None",
) : AgeRestriction
