/*
 * Pairs one live channel entry with its guide data, which may be absent.
 */
package app.channels

import epg.ChannelEpg
import no.renrolor.tv.core.common.model.LiveChannelDto

data class ChannelAndEpgDto(
    val channel: LiveChannelDto,
    val epg: ChannelEpg?
)
