/*
 * Snowplow entity carrying an environment string, tagged with the settings Iglu schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stays fixed even if the class is renamed or moved.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SettingsEntity")
data class SettingsEntity(
    val environment: String
) : SnowplowEntity {
    override fun schema(): String = "iglu:no.renrolor/settings/jsonschema/1-0-0"
}
