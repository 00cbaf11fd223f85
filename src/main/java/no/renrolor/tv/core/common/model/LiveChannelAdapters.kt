package no.renrolor.tv.core.common.model

import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Adapters are created once when this object is first accessed and shared by every caller.
 */
object LiveChannelAdapters {
    // Polymorphic adapter keyed on "plugType"; unknown labels fall back to LiveChannelDto.Unknown
    val plugAdapter = PolymorphicJsonAdapterFactory.of(
        LiveChannelDto::class.java,
        "plugType",
    )
        .withSubtype(LiveChannelDto.Channel::class.java, "channel")
        .withSubtype(LiveChannelDto.PromoPlug::class.java, "plug")
        .withDefaultValue(LiveChannelDto.Unknown)

    // Enum adapter that maps unknown channel types to UNKNOWN
    val channelTypeAdapter = EnumJsonAdapter.create(LiveChannelDto.Channel.ChannelType::class.java).let {
        // Same enum type with UNKNOWN as the fallback, so unknown channel types map to UNKNOWN.
        it.withUnknownFallback(LiveChannelDto.Channel.ChannelType.UNKNOWN)
    }
}
