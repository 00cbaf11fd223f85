/*
 * Builds a live channel guide for the player and keeps it in Compose state. loadEpg starts one
 * coroutine that rebuilds the list every 1.8 seconds and whenever the playback items change. Each
 * rebuild reads position, duration and programme start from the playback state, fetches the
 * channel's entries and writes them to uiState. The first successful build also sets focusIndex
 * near the currently playing entry, which the UI clears through onScrollPerformed. Failures other
 * than cancellation are logged and become an error state.
 */
package epg2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppHelper
import app.common.LinkFetcher
import app.common.tickerFlow
import app.epg.LiveEpgProgramItemUiModel
import app.epg.ProgramType
import app.epg.toLiveEpgItem
import app.error.ui.ErrorUiModelMapper
import kotlinx.coroutines.flow.first
import epg.ChannelEpg
import epg.EpgEntry.ProgramItem
import logging.Logger
import tv.epg.network.PlaybackState
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class LiveEpgViewModel internal constructor(
    private val repository: LinkFetcher,
    private val clock: PlaybackState,
    private val featureFlags: AppHelper,
    private val errorMapper: ErrorUiModelMapper,
) : ViewModel() {
    
    /**
     * The running load; replaced on each loadEpg so only one collector writes uiState.
     */
    internal var loadJob: Job? = null
    /**
     * Set after the first successful build and never reset, so focusIndex is chosen once per
     * ViewModel, even across reloads.
     */
    private var initialised: Boolean = false

    val uiState = mutableStateOf<EpgUiState>(EpgUiState.Loading)

    /**
     * Null means there is nothing to scroll to.
     */
    val focusIndex = mutableStateOf<Int?>(null)
    
    private suspend fun getEpgData(
        id: String,
        positionMillis: Long,
        durationMillis: Long,
        programStartMillis: Long?,
    ): List<LiveEpgProgramItemUiModel> {
        val now = Instant.now()
        
        // With no known programme start, the window begins one duration before now, e.g. a
        // duration of 3_600_000 ms gives one hour ago.
        val programStart: Instant = if (programStartMillis != null) {
            Instant.ofEpochMilli(programStartMillis)
        } else {
            now.minusMillis(durationMillis)
        }

        val epgItem = (repository
            .fetchPage(id) as List<ChannelEpg>).firstOrNull()

        // Keep entries that start after the program start
        val epgEntries = (epgItem?.entries ?: emptyList())
            .filter {
                // An entry starting exactly at programStart is dropped, because the comparison is
                // strict.
                it.start.actual.compareTo(
                    OffsetDateTime.ofInstant(programStart, ZoneId.systemDefault())
                ) > 0
            }
        
        // Find live/current index using player-corrected time
        val liveOffsetMillis = 5_000 + positionMillis
        // Counted over ProgramItems only, the same list mapped below, so the indices match; -1
        // means no item is flagged live.
        val liveStreamIndex = epgEntries
            .filterIsInstance<ProgramItem>()
            .indexOfFirst { it.isLiveAt(programStart.plusMillis(liveOffsetMillis)) }

        return epgEntries
            .filterIsInstance<ProgramItem>()
            .mapIndexed { index: Int, epgItem: ProgramItem ->
                epgItem.toLiveEpgItem(now, liveStreamIndex == index)
            }
    }

    fun loadEpg(
        id: String
    ): Unit {
        // Cancels any earlier load before starting this one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // Each load, including a retry, shows Loading until the first rebuild.
                uiState.value = EpgUiState.Loading
                
                // For live playback, suspends until positionFlow emits a non-null value before any
                // guide is built.
                if (clock.isLive) {
                    clock.positionFlow.first { it != null }
                }
                
                val getPositionFlowBounceTicker = tickerFlow(1.8.seconds)

                val playbackItemsFlow = clock.playbackItems

                // The block first runs once both the ticker and playbackItems have emitted, then
                // again on every emission from either.
                combine(
                    getPositionFlowBounceTicker,
                    playbackItemsFlow,
                ) {
                    _,
                    _ ->

                    val positionMillis = clock.position
                    val durationMillis = clock.duration
                    // Null here falls back to now minus duration inside getEpgData.
                    val programStartMillis = clock.positionFlow.replayCache.lastOrNull()

                    val epgEntries: List<LiveEpgProgramItemUiModel> = getEpgData(
                        id = id,
                        positionMillis = positionMillis,
                        durationMillis = durationMillis,
                        programStartMillis = programStartMillis,
                    )

                    // Read on every rebuild, so a change to the flag takes effect on the next
                    // tick.
                    val flagEnabled = featureFlags.isWatchFromBeginningEnabled()
                    
                    val filteredEntries = if (flagEnabled) {
                        epgEntries.filter { entry -> entry.programType != ProgramType.NOT_STARTED }
                    } else {
                        epgEntries
                    }
                    uiState.value = EpgUiState.Success(entries = filteredEntries)

                    if (!initialised) {
                        // Searched in the unfiltered list.
                        var indexOfCurrent = epgEntries
                            .indexOfFirst { entry ->
                                entry.isThisProgramCurrentlyPlayingInLiveBuffer
                            }

                        /* Move the focus up to three entries before the current one */
                        if (indexOfCurrent >= 0) {
                            // Without the flag, focus moves three entries back and is clamped at
                            // 0, e.g. 7 becomes 4 and 2 becomes 0; with the flag, focus lands on
                            // the current entry itself.
                            if (!flagEnabled) {
                                indexOfCurrent -= 3
                                if (indexOfCurrent < 0) {
                                    indexOfCurrent = 0
                                }
                            }
                            focusIndex.value = indexOfCurrent
                        }

                        // Set even when no current entry was found, so focus then stays unset.
                        initialised = true
                    }
                }.collect()
            } catch (e: CancellationException) {
                // Rethrown so cancellation ends the coroutine instead of showing an error.
                throw e
            } catch (e: Exception) {
                    Logger.log(e, "Get epg failed")
                    // Cancels this load's coroutine; the assignment below still runs because it
                    // does not suspend.
                    cancel()
                    uiState.value = EpgUiState.Error(
                        errorUiModel = errorMapper
                            .toErrorUiModel(e)
                    )
            }
        }
    }

    /** The guide of the phone player's channel, as it shows it below the player in portrait. */
    val epgState get() = uiState

    /** Stops loading the guide (the cast controller's guide leaves the screen). */
    fun cancelEpgJob() {
        // Stops further rebuilds; uiState keeps its last value.
        loadJob?.cancel()
    }

    /** The entry the guide scrolls to once (the current programme's neighbourhood), until it has. */
    val scrollToIndex get() = focusIndex

    /** Loads the guide of the channel that navigationModel plays. */
    fun load(navigationModel: no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel) = loadEpg(navigationModel.id)

    /** Loads the guide again after a failure. */
    fun retry(navigationModel: no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel) = loadEpg(navigationModel.id)

    /** The guide has scrolled to [scrollToIndex]. */
    fun onScrollPerformed() {
        // Because initialised stays true, focus is not set again after this.
        focusIndex.value = null
    }
}
