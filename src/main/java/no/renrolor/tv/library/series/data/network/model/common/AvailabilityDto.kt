/*
 * Holds an item's availability status with an optional display label, plus an EMPTY value for when
 * nothing is known.
 */
package no.renrolor.tv.library.series.data.network.model.common

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
public data class AvailabilityDto(
    val status: AvailabilityStatus,
    val hasLabel: Boolean,
    val label: String?
) {

    /**
     * True only for EXPIRES or AVAILABLE. For example, COMING or EXPIRED gives false.
     */
    val isAvailable: Boolean
        get() = status == AvailabilityStatus.EXPIRES || status == AvailabilityStatus.AVAILABLE

    public companion object {
        val EMPTY = AvailabilityDto(
            status = AvailabilityStatus.UNKNOWN,
            hasLabel = false,
            label = null
        )
    }
}
