/*
 * Sealed model of a live channel entry that is either a full Channel, a PromoPlug or the Unknown
 * object, each exposing plugType.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
sealed class LiveChannelDto(open val plugType: String) {

    @Keep
    data class Channel(
        override val plugType: String,
        @Json(name = "_links")
        val links: Links,
        val id: String,
        val title: String,
        val type: ChannelType,
    ) : LiveChannelDto(plugType) {

        @Keep
        enum class ChannelType {
            @Json(name = "regionalChannel")
            REGIONAL_CHANNEL,

            @Json(name = "districtChannel")
            DISTRICT_CHANNEL,

            UNKNOWN,
        }

        @Keep
        data class Links(
            val self: SimpleLinkDto,
            val selrilix: SimpleLinkDto,
        )
    }

    @Keep
    data class PromoPlug(
        override val plugType: String,
    ) : LiveChannelDto(plugType)

    /**
     * A singleton whose plugType is fixed to "unknown" and which carries no other data.
     */
    @Keep
    data object Unknown : LiveChannelDto(plugType = "unknown")
}
