/*
 * Parent of all polymorphic sections; JSON decoding picks the concrete subclass from the "type"
 * field.
 */
package pages.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator(discriminator = "type")
sealed interface SectionDto {
    val type: String
}
