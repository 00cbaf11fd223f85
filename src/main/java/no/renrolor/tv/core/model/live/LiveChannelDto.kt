/*
 * Describes one live TV channel as received in JSON, for Moshi to parse. The @Json names map wire
 * keys such as "id", "_links" and "_embedded" onto Kotlin names. Links, channel kind and the
 * embedded playback data (title, geo-block flag and poster variants) sit in nested types inside
 * LiveChannelDto.
 */
package no.renrolor.tv.core.model.live

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
data class LiveChannelDto(
    @Json(name = "_links")
    val links: LiveLinks,

    @Json(name = "id")
    val channelId: String,

    val type: ChannelType,

    @Json(name = "_embedded")
    val embedded: LiveTvEmbedded

) {
    @Keep
    enum class ChannelType {
        /**
         * Each constant is bound to the exact string on the wire.
         */
        @Json(name = "regionalChannel")
        REGIONAL_CHANNEL,
        @Json(name = "districtChannel")
        DISTRICT_CHANNEL
    }

    @Keep
    data class LiveLinks(
        val self: SimpleLinkDto,
        val manifest: SimpleLinkDto,
        val epg: SimpleLinkDto
    )

    @Keep
    data class LiveTvEmbedded(
        val playback: PlaybackEmbedded
    ) {

        @Keep
        data class PlaybackEmbedded(
            val title: String,
            val description: String,
            val isGeoBlocked: Boolean,
            val posters: List<ChannelPosterImageContainer>
        )

        @Keep
        data class ChannelPosterImageContainer(val image: ChannelPosterImage)

        /**
         * One poster can hold several images, and all of them share this aspect ratio and MIME
         * type.
         */
        @Keep
        data class ChannelPosterImage(
            val defaultImage: Boolean,
            val ratio: Ratio,
            val mimeType: MimeType,
            val items: List<ImageDto>
        ) {

            @Keep
            class ImageDto(val url: String, val pixelWidth: Int)

            @Keep
            enum class MimeType {
                @Json(name = "image/jpeg")
                JPEG,

                @Json(name = "image/png")
                PNG
            }

            @Keep
            enum class Ratio {
                @Json(name = "16:9")
                R16_9,

                @Json(name = "1:1")
                R1_1,

                @Json(name = "2:3")
                R2_3
            }
        }
    }
}
