package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

import no.renrolor.tv.core.common.SimpleLinkDto

import playback.NrkPlayable

@Keep
data class Trailer(
  @param:Json(name = "name") val id: String,
  val href: String,
) {
    /**
     * Wraps href as a link and passes true as the third NrkPlayable argument.
     */
    fun toNrkPlayable(): NrkPlayable {
        return NrkPlayable(id, SimpleLinkDto(href), true)
    }
}
