package no.renrolor.tv.core.common.model

import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Adapters are created once when this object is first accessed and shared by every caller.
 */
object LiveChannelAdapters {
    // Polymorphic adapter keyed on "plugType"; unknown labels fall back to LiveChannelDto.Unknown
    val plugAdapter = PolymorphicJsonAdapterFactory(
        LiveChannelDto::class.java,
        "plugType",
        listOf("channel"),
        listOf(LiveChannelDto.Channel::class.java),
        null
    )
        .c("plug", LiveChannelDto.PromoPlug::class.java)
        .b(LiveChannelDto.Unknown)

    // Enum adapter that maps unknown channel types to UNKNOWN
    val channelTypeAdapter = EnumJsonAdapter(LiveChannelDto.Channel.ChannelType::class.java, null, false).let {
        // Rebuilds from the first adapter's field a with UNKNOWN as the fallback and the flag set
        // to true, so unknown channel types map to UNKNOWN.
        EnumJsonAdapter(it.a, LiveChannelDto.Channel.ChannelType.UNKNOWN, true)
    }
}
