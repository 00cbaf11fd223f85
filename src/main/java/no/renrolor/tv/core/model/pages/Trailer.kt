package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

import no.renrolor.tv.core.common.SimpleLinkDto

import app.common.PlayableItem
import no.renrolor.tv.core.common.model.StreamType

@Keep
data class Trailer(
  @param:Json(name = "name") val id: String,
  val href: String,
) {
    /**
     * Wraps href as a link and plays it as an on-demand trailer.
     */
    fun toNrkPlayable(): PlayableItem {
        return PlayableItem(id, SimpleLinkDto(href), StreamType.ONDEMAND, true)
    }
}
