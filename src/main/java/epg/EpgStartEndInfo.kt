package epg

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * Simple serializable wrapper for the planned and actual [OffsetDateTime]s.
 */
@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgStartEndInfo")
data class EpgStartEndInfo(
    @Contextual val planned: OffsetDateTime,
    @Contextual val actual: OffsetDateTime,
) {
    /** Both times set to [OffsetDateTime.MIN]. */
    constructor() : this(OffsetDateTime.MIN, OffsetDateTime.MIN)
}
