/*
 * Returns the composable body of the episode list: a LazyColumn wrapped in focus handling. A
 * remembered boolean, updated through a StateUpdateAction on focus changes, enables the
 * BackHandler only while it is true, and back presses then go to a FocusRequesterAction built
 * around focusRequester. The outer modifier gets the focus listener, listFocusRequester, the
 * list's focus properties, content-size animation and full height, in that order.
 */
package app.episode2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import focusactions.FocusRequesterAction
import epg.SeasonId
import state.EpisodeAction
import state.EpisodesUiState
import stateactions.StateUpdateAction

/** Content of the episode list: a back handler active while the list has focus, and the lazy list itself. */
fun EpisodeRowContent(
    focusRequester: FocusRequester,
    outerModifier: Modifier,
    listFocusRequester: FocusRequester,
    state: LazyListState,
    selectedIndex: Int,
    indices: List<Int>,
    focusRequesters: List<FocusRequester>,
    focusTarget: FocusRequester,
    padding: PaddingValues,
    episodeData: EpisodesUiState.Content,
    seasonId: SeasonId,
    onNavigate: (SeasonId) -> Unit,
    onIndexChange: (Int) -> Unit,
    onEvent: (EpisodeAction) -> Unit,
    enabled: Boolean,
): @Composable () -> Unit = {
    val hasFocus = remember { mutableStateOf(false) }
    val isFocused = hasFocus.value
    val backHandler = remember(focusRequester) { FocusRequesterAction(4, focusRequester) }
    BackHandler(isFocused, backHandler)
    val focusChangeHandler = remember { StateUpdateAction(5, hasFocus) }
    val focusedModifier = outerModifier.onFocusChanged(focusChangeHandler).focusRequester(listFocusRequester)
    val focusPropertiesHandler = remember(state, selectedIndex, indices, focusRequesters, focusTarget, focusRequester) {
        // Keyed on exactly the values this properties object captures, so it is rebuilt when the
        // selection, the visible indices or any requester changes.
        EpisodeListFocusProperties(state, focusRequesters, focusTarget, focusRequester, selectedIndex, indices)
    }
    val listModifier = focusedModifier
        .focusProperties(focusPropertiesHandler)
        .animateContentSize()
        .fillMaxHeight()
    val itemsBuilder = remember(
        episodeData, focusRequesters, seasonId, onNavigate, onIndexChange, onEvent, focusRequester, enabled,
    ) {
        // Keyed on every argument, so any change in data, callbacks or enabled produces a new
        // content builder and the LazyColumn recomposes its items.
        EpisodeListItems(
            episodeData, focusRequesters, seasonId, onNavigate, onIndexChange, onEvent, focusRequester, enabled,
        )
    }
    LazyColumn(
        modifier = listModifier,
        state = state,
        contentPadding = padding,
        content = itemsBuilder,
    )
}
