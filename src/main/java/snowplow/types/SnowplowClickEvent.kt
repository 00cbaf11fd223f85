package snowplow.types

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the polymorphic type name, so renaming the class leaves payloads unchanged.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowClickEvent")
data class SnowplowClickEvent(
  // Always written and expected in the payload, even when it holds the default.
  @Required val kind: ClickKind = ClickKind.Content
) : SnowplowEvent {
  override fun schema() = "iglu:no.renrolor/click-event/jsonschema/1-0-0"
}
