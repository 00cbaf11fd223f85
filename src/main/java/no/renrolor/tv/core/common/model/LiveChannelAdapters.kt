package no.renrolor.tv.core.common.model

import M9.a_2
import M9.d_2

/**
 * Adapters are created once when this object is first accessed and shared by every caller.
 */
object LiveChannelAdapters {
    // Polymorphic adapter keyed on "plugType"; unknown labels fall back to LiveChannelDto.Unknown
    val plugAdapter = d_2(
        LiveChannelDto::class.java,
        "plugType",
        listOf("channel"),
        listOf(LiveChannelDto.Channel::class.java),
        null
    )
        .c("plug", LiveChannelDto.PromoPlug::class.java)
        .b(LiveChannelDto.Unknown)

    // Enum adapter that maps unknown channel types to UNKNOWN
    val channelTypeAdapter = a_2(LiveChannelDto.Channel.ChannelType::class.java, null, false).let {
        // Rebuilds from the first adapter's field a with UNKNOWN as the fallback and the flag set
        // to true, so unknown channel types map to UNKNOWN.
        a_2(it.a, LiveChannelDto.Channel.ChannelType.UNKNOWN, true)
    }
}
