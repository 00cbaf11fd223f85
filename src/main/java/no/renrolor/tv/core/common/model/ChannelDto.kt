/*
 * Every field defaults to empty, so ChannelDto() needs no arguments.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep

@Keep
data class ChannelDto(
    val title: String = "",
    val id: String = "",
    val illustration: List<ImageDto> = emptyList(),
)
