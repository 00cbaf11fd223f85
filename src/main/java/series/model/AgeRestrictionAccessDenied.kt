package series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information about an age restriction access that is denied.
 */
@SerialName("Denied")
@Serializable
data class AgeRestrictionAccessDenied(
    val forCode: String = "None",
    val displayMessage: String,
    val displayHelpText: String,
) : AgeRestriction
