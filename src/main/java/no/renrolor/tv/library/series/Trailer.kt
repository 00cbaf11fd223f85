package no.renrolor.tv.library.series

import androidx.annotation.Keep

import app.common.PlayableItem
import no.renrolor.tv.core.common.model.StreamType

import no.renrolor.tv.core.common.SimpleLinkDto

import com.squareup.moshi.Json

@Keep
data class Trailer(
    @Json(name = "name") val id: String,
    val href: String, // metadata URL of the trailer
) {
    /**
     * The trailer name doubles as the playable id, and href is wrapped as its link; on demand.
     */
    fun toNrkPlayable(): PlayableItem = PlayableItem(
        id,
        SimpleLinkDto(href),
        StreamType.ONDEMAND,
        true,
    )
}
