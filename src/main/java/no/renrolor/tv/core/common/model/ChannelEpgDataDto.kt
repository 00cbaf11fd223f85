package no.renrolor.tv.core.common.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Every field but links has a default, so partial payloads still decode.
 */
@Keep
data class ChannelEpgDataDto(
    @Json(name = "_links")
    val links: Links?,
    val id: String = "",
    val channel: ChannelDto = ChannelDto(),
    val title: String = "",
    val description: String = "",
    val entries: List<EpgEntryDto> = emptyList(),
) {
    /**
     * Links itself may be null, and selrilix inside it may be null too.
     */
    @Keep
    data class Links(
        val selrilix: SimpleLinkDto?,
    )
}
