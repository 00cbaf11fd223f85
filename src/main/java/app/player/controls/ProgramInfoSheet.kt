package app.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.compose3.ClickableCard
import app.compose3.PrimarySelrilixButton
import app.epg.LiveEpgProgramItemUiModel
import app.epg.ProgramType
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import epg2.EpgUiState
import ui.icons.NrkIcons

/**
 * The program list of the live channel in the player's details sheet, laid out like the chapter
 * list: a close button, and below it the channel's programs with their start times. Programs that
 * have not started cannot be chosen. The program playing in the live buffer is scrolled to and
 * focused once the list is shown.
 */
@Composable
fun ProgramInfoSheet(
    state: EpgUiState,
    onCloseClick: () -> Unit,
    onItemClick: (LiveEpgProgramItemUiModel) -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        val closeButtonFocusRequester = remember { FocusRequester() }
        val listFocusRequester = remember { FocusRequester() }
        val large = LocalNrkDimensions.current.nrkLarge
        val medium = LocalNrkDimensions.current.nrkMedium
        PrimarySelrilixButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(large)
                .focusRequester(closeButtonFocusRequester)
                .focusProperties { if (state is EpgUiState.Success && state.entries.isNotEmpty()) down = listFocusRequester },
            contentPadding = PaddingValues(large),
            onClick = onCloseClick,
            content = { color -> Icon(NrkIcons.Close.painter(), contentDescription = null, tint = color) },
        )
        Column(modifier = Modifier.padding(top = large + medium, bottom = LocalNrkDimensions.current.nrkSmall)) {
            Spacer(Modifier.height(medium))
            if (state is EpgUiState.Success && state.entries.isNotEmpty()) {
                ProgramInfoList(state.entries, onItemClick, Modifier.fillMaxWidth().focusRequester(listFocusRequester))
            } else {
                // While loading, on an error or with no programs only the close button can take
                // focus.
                LaunchedEffect(state) { closeButtonFocusRequester.requestFocus() }
            }
        }
    }
}

@Composable
private fun ProgramInfoList(
    entries: List<LiveEpgProgramItemUiModel>,
    onItemClick: (LiveEpgProgramItemUiModel) -> Unit,
    modifier: Modifier,
) {
    val listState = rememberLazyListState()
    val currentIndex = entries.indexOfFirst { it.isThisProgramCurrentlyPlayingInLiveBuffer }
    val currentFocusRequester = remember { FocusRequester() }
    val medium = LocalNrkDimensions.current.nrkMedium
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = medium),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(entries.size) { index ->
            val item = entries[index]
            ClickableCard(
                modifier = if (index == currentIndex) Modifier.focusRequester(currentFocusRequester) else Modifier,
                horizontalArrangement = Arrangement.Start,
                padding = PaddingValues(medium),
                shape = RoundedCornerShape(8.dp),
                enabled = item.programType != ProgramType.NOT_STARTED,
                onClick = { onItemClick(item) },
            ) { color ->
                Text(text = item.timeText, color = color, style = TypographyStyles.cache.current.subhead1)
                Spacer(Modifier.width(medium))
                Text(
                    text = item.title,
                    color = color,
                    style = TypographyStyles.cache.current.subhead1,
                )
            }
        }
    }
    // The row above the playing program is scrolled to the top, so the playing one is not pinned
    // to the edge.
    LaunchedEffect(currentIndex) {
        if (currentIndex >= 0) {
            listState.scrollToItem((currentIndex - 1).coerceAtLeast(0))
            currentFocusRequester.requestFocus()
        }
    }
}
