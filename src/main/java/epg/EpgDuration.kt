/*
 * Pairs a java.time.Duration with display text; serialization needs a contextual Duration
 * serializer in the module.
 */
package epg

import java.time.Duration
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgDuration")
data class EpgDuration(
    @Contextual val iso8601: Duration,
    val displayValue: String,
)
