package app.player2

import app.common.collectAfterDelayMillis
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.EpgEntryDto
import no.renrolor.tv.library.player.PlaybackData
import retrofit2.HttpException
import java.io.IOException

/**
 * Starts three coroutines in this scope that re-evaluate the live program on a timer, on seeks and
 * on liveOffsetFlow changes; all of them stop when the scope is cancelled.
 */
internal fun CoroutineScope.startTracking(playbackData: PlaybackData, updater: LiveProgramUpdater) {
    // Shared by all three coroutines; a failed fetch keeps the previous list, so it stays empty
    // until the first successful fetch.
    var programs: List<EpgEntryDto.ProgramEntry> = emptyList()
    launch {
        collectAfterDelayMillis(intervalMillis = 10_000L) {
            val epgUrl = playbackData.epgUrl
            // The EPG is only refetched every 15 minutes; other ticks just re-evaluate the current program
            if (epgUrl == null || it * 10_000L % 900_000L != 0L) {
                updater.updateCurrentProgram(programs, playbackData, null)
                return@collectAfterDelayMillis
            }
            // Tick 0, 90, 180 and so on pass the check above, because 90 × 10_000 = 900_000.
            try {
                programs = buildList {
                    val entries = updater.epgRepository.fetchLinkDetails(epgUrl) as List<EpgEntryDto>
                    for (entry in entries) {
                        when (entry) {
                            is EpgEntryDto.Compound -> addAll(entry.epgEntries)
                            is EpgEntryDto.ProgramEntry -> add(entry)
                            is EpgEntryDto.Unknown -> Unit
                        }
                    }
                }
            } catch (e: JsonDataException) {
                // Only parse failures are reported; HTTP and IO failures are ignored and the next
                // fetch is 15 minutes later.
                Logger.report(NonFatal("Failed to parse EPG in LiveProgramUpdater", cause = e))
            } catch (e: HttpException) {
            } catch (e: IOException) {
            }
            updater.updateCurrentProgram(programs, playbackData, null)
        }
    }
    // Only seek updates carry a reason; the other paths pass null.
    launch {
        updater.playerFlowProvider
            .seekFlow()
            .collect { updater.updateCurrentProgram(programs, playbackData, it) }
    }
    launch {
        updater.playerFlowProvider
            .liveOffsetFlow()
            .filterNotNull()
            .filter {
                // Skip the "time unset" sentinel
                it != Long.MIN_VALUE + 1
            }
            .distinctUntilChanged()
            .collect {
                // Runs once for each distinct non-sentinel liveOffsetFlow value, which this updater
                // also reads as the window start time.
                updater.updateCurrentProgram(programs, playbackData, null)
            }
    }
}
