package app.player.viewmodel

import epg.ChannelEpg
import epg.EpgEntry

/**
 * Loads the programme items of the live channel channelId; a channel missing from the schedule
 * gives an empty list.
 */
internal class LiveProgramLoader(
    private val viewModel: PlayerViewModel,
    private val channelId: String,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): List<EpgEntry.ProgramItem> =
        (viewModel.epgRepository.fetchPage(channelId) as List<ChannelEpg>)
            .firstOrNull { it.channelId == channelId }
            ?.entries
            ?.filterIsInstance<EpgEntry.ProgramItem>()
            .orEmpty()
}
