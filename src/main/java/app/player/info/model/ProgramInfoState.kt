package app.player.info.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.common.LinkFetcher
import app.epg.LiveEpgProgramItemUiModel
import app.epg.toLiveEpgItem
import app.error.ui.ErrorUiModelMapper
import app.player.nullIfSentinel
import app.player2.PlayerFlowProvider
import epg.ChannelEpg
import epg.EpgEntry
import epg2.EpgUiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.Instant

/**
 * The program list of the live channel that is playing, shown in the player's details sheet.
 * [load] fetches the channel's schedule once, [clear] drops it and stops a running load.
 */
class ProgramInfoState(
    private val coroutineScope: CoroutineScope,
    private val epgRepository: LinkFetcher,
    private val playerFlowProvider: PlayerFlowProvider,
    private val errorMapper: ErrorUiModelMapper,
) {
    private val infoState: MutableState<EpgUiState> = mutableStateOf(EpgUiState.Loading)
    val info: State<EpgUiState> = infoState

    private var loadJob: Job? = null

    fun load(channelId: String) {
        loadJob?.cancel()
        infoState.value = EpgUiState.Loading
        loadJob = coroutineScope.launch {
            infoState.value = try {
                @Suppress("UNCHECKED_CAST")
                val programs = (epgRepository.fetchPage(channelId) as List<ChannelEpg>)
                    .firstOrNull { it.channelId == channelId }
                    ?.entries
                    ?.filterIsInstance<EpgEntry.ProgramItem>()
                    .orEmpty()
                EpgUiState.Success(programs.toUiModels())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                EpgUiState.Error(errorMapper.toErrorUiModel(e))
            }
        }
    }

    fun clear() {
        loadJob?.cancel()
        loadJob = null
        infoState.value = EpgUiState.Loading
    }

    /**
     * The program at the playback position (window start plus position) is the one playing in the
     * live buffer; without a known position the program live now counts.
     */
    private fun List<EpgEntry.ProgramItem>.toUiModels(): List<LiveEpgProgramItemUiModel> {
        val now = Instant.now()
        val windowStart = playerFlowProvider.liveOffsetFlow().value.nullIfSentinel()
        val position = playerFlowProvider.positionFlow().value.nullIfSentinel()
        val playingAt = if (windowStart != null && position != null) Instant.ofEpochMilli(windowStart + position) else now
        return map { it.toLiveEpgItem(now, it.isLiveAt(playingAt)) }
    }
}
