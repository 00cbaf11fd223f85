/*
 * Shows the live chapter overlay in the player: a close button in the top-right corner and, under
 * a title, one of four things chosen from the EPG state passed in: a list of programme entries, a
 * spinner, a loading message or an error message. Focus is moved by hand. When no list is shown,
 * the close button is focused. When entries exist, ChapterList scrolls to and focuses the row
 * flagged as playing in the live buffer. The button's focus properties point down at the list's
 * requester, so pressing down from the button enters the list. Clicks on the button or on a row go
 * straight to the caller's callbacks.
 */
package app.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.icons.LocalNrkIcon as LocalIsAlternateBranding
import epg2.EpgUiState
import app.epg.LiveEpgProgramItemUiModel
import app.theme.LocalAppColors
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource as localizedStringResource
import app.ui.components.ClickableCard
import app.ui.compose.NrkLoader as LoadingIndicator
import app.ui.compose2.attemptFocus
import app.ui.focus.focusRequesterIfSatisfy
import app.ui.modifiers.solidBackground
import kotlinx.coroutines.delay
import no.renrolor.tv.R
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds no state of its own besides the two focus requesters, so what is shown changes only when
 * the caller passes a new EpgUiState.
 */
@Composable
fun PlayerChaptersLive(
    epgPageState: EpgUiState,
    onCloseClick: () -> Unit,
    onEpgItemClick: (LiveEpgProgramItemUiModel) -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Remembered so the same requesters survive recomposition; the close button's one is the
        // target of the per-branch focus effects, and the item one links the button to the list.
        val closeButtonFocusRequester = remember { FocusRequester() }
        val itemFocusRequester = remember { FocusRequester() }
        val buttonPadding = PaddingValues(LocalNrkDimensions.current.nrkLarge)

        ClickableCard(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(LocalNrkDimensions.current.nrkLarge)
                .focusRequester(closeButtonFocusRequester)
                .focusProperties {
                    // Moving down from the close button goes into the chapter list when one is shown
                    if (epgPageState is EpgUiState.Success && epgPageState.entries.isNotEmpty()) {
                        down = itemFocusRequester
                    }
                },
            contentPadding = buttonPadding,
            onClick = onCloseClick,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
            )
        }

        Column(
            modifier = Modifier
                .padding(
                    top = LocalNrkDimensions.current.nrkLarge + LocalNrkDimensions.current.nrkMedium,
                    bottom = LocalNrkDimensions.current.nrkSmall,
                )
                .fillMaxWidth(),
        ) {
            val padding = LocalNrkDimensions.current.nrkMedium
            val openPLayerLabel = localizedStringResource(R.string.accessibility_open_player)
            Text(
                text = openPLayerLabel,
                modifier = Modifier.padding(horizontal = padding),
                style = TypographyStyles.cache.current.largeTitle,
            )
            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkMedium))
            // Each branch that shows no list starts its own LaunchedEffect keyed on Unit; as the
            // branches are separate call sites, switching to another state leaves and re-enters
            // composition, so the close button is focused again on every such switch.
            when (epgPageState) {
                is EpgUiState.Success -> {
                    if (epgPageState.entries.isNotEmpty()) {
                        // The list's own modifier carries itemFocusRequester, which makes the
                        // whole list the target of the close button's down move.
                        ChapterList(
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(itemFocusRequester),
                            spacing = padding,
                            state = epgPageState,
                            onItemClick = onEpgItemClick,
                        )
                    } else {
                        // An empty Success result shows the loading message rather than the error,
                        // and focus goes to the close button since there are no rows to land on.
                        LoadingState(modifier = Modifier.padding(horizontal = padding))
                        LaunchedEffect(Unit) {
                            closeButtonFocusRequester.attemptFocus("PlayerChaptersLive - Success close button")
                        }
                    }
                }

                is EpgUiState.Error -> {
                    ErrorState(modifier = Modifier.padding(horizontal = padding))
                    LaunchedEffect(Unit) {
                        closeButtonFocusRequester.attemptFocus("PlayerChaptersLive - Error close button")
                    }
                }

                is EpgUiState.Loading -> {
                    LoadingIndicator(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        backgroundColor = Color.Transparent,
                    )
                    LaunchedEffect(Unit) {
                        closeButtonFocusRequester.attemptFocus("PlayerChaptersLive - Loading close button")
                    }
                }
            }
        }
    }
}

/**
 * With no entries the list renders empty and the focus step below is skipped by the isNotEmpty
 * check, so an empty state is tolerated here.
 */
@Composable
@JvmName("ChapterList")
fun ChapterList(
    modifier: Modifier,
    spacing: Dp,
    state: EpgUiState.Success,
    onItemClick: (item: LiveEpgProgramItemUiModel) -> Unit,
) {
    val listState = rememberLazyListState()

    // Keyed on the entry count, so a list of a different length gets a fresh requester per index
    // and itemsFocusRequesters[index] stays in range for every row.
    val itemsFocusRequesters = remember(state.entries.size) {
        List(state.entries.size) { FocusRequester() }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = spacing),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The playing-in-buffer flag is both the condition passed to focusRequesterIfSatisfy with
        // the row's requester and the isOnPrevious value given to the row.
        itemsIndexed(
            items = state.entries,
        ) { index, item ->
            ChapterListItem(
                modifier = Modifier
                    .focusRequesterIfSatisfy(item.isThisProgramCurrentlyPlayingInLiveBuffer) {
                        itemsFocusRequesters[index]
                    },
                name = item.title,
                startTime = item.timeText,
                isOnPrevious = item.isThisProgramCurrentlyPlayingInLiveBuffer,
                onItemClick = {
                    onItemClick(item)
                },
            )
        }
    }

    // Keyed on Unit, so this runs once each time the list enters composition, using the state and
    // requester list captured then; later updates to the entries do not scroll or refocus.
    LaunchedEffect(Unit) {
        // The pauses give the lazy list time to lay out; since only visible rows are composed,
        // scrolling first brings the current row into composition so its requester is attached
        // before focus is requested.
        delay(100.milliseconds)
        state.entries.indexOfFirst { it.isThisProgramCurrentlyPlayingInLiveBuffer }.let {
            // Scrolls to the row before the current one so one earlier entry stays visible above
            // it: current at index 5 scrolls to 4, while index 0 or -1 both scroll to 0.
            listState.scrollToItem(if (it > 0) it - 1 else 0)
        }
        delay(100.milliseconds)
        if (itemsFocusRequesters.isNotEmpty()) {
            state.entries.indexOfFirst { it.isThisProgramCurrentlyPlayingInLiveBuffer }.let {
                // Focus goes first to row 0, then to the current row after a short pause. If no
                // entry is current, indexOfFirst gives -1 and the second step is skipped.
                itemsFocusRequesters[0].attemptFocus(description = "PlayerChaptersLive - first item in list")
                delay(100.milliseconds)
                // For a current entry at index 3 this requests focus on itemsFocusRequesters[3],
                // the requester handed to that row.
                itemsFocusRequesters.getOrNull(it)?.attemptFocus(
                    description = "PlayerChaptersLive - item[$it] in list",
                )
            }
        }
    }
}

/**
 * Used for an empty Success result, not for Loading, which shows the spinner instead; the box
 * takes 40 percent of the height its parent allows and the full width, with the message centred.
 */
@Composable
fun LoadingState(modifier: Modifier) {
    Box(
        modifier = modifier
            .solidBackground(LocalAppColors.current.black40Transparent)
            .fillMaxHeight(0.4f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = localizedStringResource(R.string.player_chapters_loading_message),
            style = TypographyStyles.cache.current.label1,
        )
    }
}

/**
 * Same box as LoadingState, holding an icon, a gap and the failure message in one vertically
 * centred row.
 */
@Composable
fun ErrorState(modifier: Modifier) {
    Box(
        modifier = modifier
            .solidBackground(LocalAppColors.current.black40Transparent)
            .fillMaxHeight(0.4f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = LocalNrkDimensions.current.nrkMedium)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon resource follows the LocalIsAlternateBranding composition local, so the
            // error view matches whichever value the surrounding tree provides.
            val icon = if (LocalIsAlternateBranding.current) {
                R.drawable.ic_error_branded
            } else {
                R.drawable.ic_error_main
            }

            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(LocalNrkDimensions.current.nrkLarge))

            Text(
                text = localizedStringResource(R.string.player_chapters_failed_message),
                style = TypographyStyles.cache.current.title1,
            )
        }
    }
}
