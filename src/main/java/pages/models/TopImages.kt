/*
 * Holds optional landscape and square images; each defaults to null when missing from input.
 */
package pages.models

import kotlinx.serialization.Serializable
import plug.PageImage

@Serializable
data class TopImages (
    val landscape: PageImage? = null,
    val square: PageImage? = null
)
