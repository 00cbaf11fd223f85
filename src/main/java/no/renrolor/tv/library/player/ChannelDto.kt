/*
 * Describes a channel: every field has a default, so ChannelDto() builds an empty one.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class ChannelDto(
    val title: String = "",
    val id: String = "",
    val illustration: List<ImageDto> = emptyList()
)
