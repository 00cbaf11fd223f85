/*
 * Replaces the UI state's index points with one point per EPG program item, in list order. Each
 * point is labelled with the program title and timed against the playback position.
 */
package app.player.viewmodel

import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update
import epg.EpgEntry
import app.common.durationSince
import app.datetime.epochMillisToInstant
import app.player.ui2.PlayerIndexPoint
import app.player.nullIfSentinel

internal data class IndexPointsUpdater(
  val viewModel: PlayerViewModel,
) {
  suspend fun run(position: Long?, entries: List<EpgEntry.ProgramItem>) {
    // A null or sentinel position returns early and keeps the old index points.
    val time = position.nullIfSentinel() ?: return
    viewModel.uiState.update {
      // Empty entries still yield an empty list, which replaces the previous points.
      val indexPoints =
        persistentListOf<PlayerIndexPoint>().mutate { points ->
          entries.forEach { ProgrammeItem ->
            points.add(
              PlayerIndexPoint(
                label = ProgrammeItem.title,
                duration = durationSince(ProgrammeItem.start.time.epochMillisToInstant(), time).o(),
                persistentListOf()
              )
            )
          }
        }
      it.copy(indexPoints = indexPoints)
    }
  }

}
