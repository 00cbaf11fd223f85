/*
 * Pairs an optional channel id with optional links, which are read from the JSON key "_links".
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class ChannelLink(
    @Json(name = "_links") val links: Links?,
    val channelId: String?
)
