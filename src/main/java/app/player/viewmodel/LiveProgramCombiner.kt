package app.player.viewmodel

import app.player.nullIfSentinel
import app.player.ui2.PlayerIndexPoint
import epg.EpgEntry
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update

/**
 * Turns the live channel's programmes into the player's index points, one per programme in entry
 * order, each at its start measured from the start of the live window.
 */
internal class LiveProgramCombiner(
    private val viewModel: PlayerViewModel,
    private val windowStart: Long?,
    private val programs: List<EpgEntry.ProgramItem>,
) {
    operator fun invoke() {
        // Without a known window start the previous index points stay in place.
        val start = windowStart.nullIfSentinel() ?: return
        viewModel.playerUiModelFlow.update { model ->
            model.copy(
                indexPoints = programs.map { program ->
                    PlayerIndexPoint(
                        title = program.title,
                        timestamp = program.start.actual.toInstant().toEpochMilli() - start,
                        thumbnails = persistentListOf(),
                    )
                }.toImmutableList(),
            )
        }
    }
}
