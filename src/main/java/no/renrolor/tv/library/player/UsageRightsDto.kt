/*
 * Holds nullable usage-rights fields: geo-blocking, an availability window as offset timestamps,
 * and current rights.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep
import java.time.OffsetDateTime

@Keep
data class UsageRightsDto(
    val isGeoBlocked: Boolean?,
    val availableFrom: OffsetDateTime?,
    val availableTo: OffsetDateTime?,
    val hasRightsNow: Boolean?
)
