/*
 * Holds usage-rights fields, all nullable, so a missing value stays null.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep
import java.time.OffsetDateTime

@Keep
data class UsageRightsDto(
    val isGeoBlocked: Boolean?,
    val availableFrom: OffsetDateTime?,
    val availableTo: OffsetDateTime?,
    val hasRightsNow: Boolean?,
)
