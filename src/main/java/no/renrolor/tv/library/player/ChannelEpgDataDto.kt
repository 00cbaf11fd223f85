/*
 * Moshi-mapped guide data for one channel, listing its entries and the links read from the JSON
 * key _links.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
data class ChannelEpgDataDto(
    @Json(name = "_links") val links: Links?,
    val id: String = "",
    val channel: ChannelDto = ChannelDto(),
    val title: String = "",
    val description: String = "",
    val entries: List<EpgEntryDto> = ArrayList()
) {
    @Keep
    data class Links(val selrilix: SimpleLinkDto?)
}
