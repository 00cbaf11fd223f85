/*
 * Badge payload; type falls back to "new" when absent, while accessibilityValue must be present.
 */
package series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("no.renrolor.tv.library.series.data.network.model.common.BadgeDto")
@Serializable
data class BadgeDto(
    val type: String = "new",
    val accessibilityValue: String,
)
