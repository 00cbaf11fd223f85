package epg

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.epg.LiveEpgProgramItemUiModel
import app.epg.ProgramType
import app.error.ui.ErrorViewMobile
import epg2.EpgUiState

/**
 * The phone player's guide of its channel below the player: a row per programme (its time and
 * title; what the live buffer plays now in bold), a tap on one plays it; it scrolls once to
 * [scrollToIndex]. A failed guide shows the error with retry.
 */
@Composable
fun EpgList(
    state: EpgUiState,
    scrollToIndex: Int?,
    onScrollPerformed: () -> Unit,
    onProgramClick: (LiveEpgProgramItemUiModel) -> Unit,
    onRetry: () -> Unit,
    listState: LazyListState,
) {
    when (state) {
        is EpgUiState.Loading -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is EpgUiState.Error -> ErrorViewMobile(state.errorUiModel, onRetry)
        is EpgUiState.Success -> {
            LaunchedEffect(scrollToIndex) {
                if (scrollToIndex != null) {
                    listState.scrollToItem(scrollToIndex)
                    onScrollPerformed()
                }
            }
            LazyColumn(state = listState) {
                itemsIndexed(state.entries) { _, program ->
                    val playable = program.programType != ProgramType.NOT_STARTED
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clickable(enabled = playable) { onProgramClick(program) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        Text(program.timeText)
                        Text(
                            program.title,
                            fontWeight = if (program.isThisProgramCurrentlyPlayingInLiveBuffer) FontWeight.Bold else null,
                        )
                    }
                }
            }
        }
    }
}
