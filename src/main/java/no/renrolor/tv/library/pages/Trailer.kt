/*
 * Maps a trailer, whose id is read from the JSON key "name", to a playable item that uses href as
 * its link, plays on demand and has the trailer flag set.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType

import com.squareup.moshi.Json

import app.common.PlayableItem

@Keep
data class Trailer(@Json(name = "name") val id: String, val href: String) {
    fun toNrkPlayable(): PlayableItem = PlayableItem(
        id = id,
        link = SimpleLinkDto(href),
        streamType = StreamType.ONDEMAND,
        isTrailer = true
    )
}
