package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import v9.m_2

/**
 * Both fields are nullable; the links come from the "_links" key.
 */
@Keep
data class ChannelLink(
    @m_2(name = "_links") val links: Links?,
    val channelId: String?
)
