/*
 * Serializable usage-rights record holding a from/to date pair, geo-block status and an offline
 * flag. Each nested type pairs a value with display text, and every @Required field must appear
 * when decoding despite its default.
 */
package series.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.common.UsageRightsDto")
data class UsageRightsDto(
        val from: UsageRightsDate,
        val to: UsageRightsDate,
        val geoBlock: GeoBlock,
        @Required val offline: Boolean = false) {

        @Serializable
        @SerialName("no.renrolor.tv.library.series.data.network.model.common.UsageRightsDto.GeoBlock")
        data class GeoBlock(@Required val isGeoBlocked: Boolean = false, @Required val displayValue: String = "")

        /**
         * The date is nullable, so a bound can be decoded with only its display text.
         */
        @Serializable
        @SerialName("no.renrolor.tv.library.series.data.network.model.common.UsageRightsDto.UsageRightsDate")
        data class UsageRightsDate(
                @Required val date: Instant? = null,
                @Required val displayValue: String = "")
}
