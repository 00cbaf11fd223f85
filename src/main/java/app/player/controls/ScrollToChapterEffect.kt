/*
 * Scrolls the chapter list to the entry playing in the live buffer, or to the last entry if none
 * is, then focuses that item through its matching focus requester.
 */
package app.player.controls

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import epg2.EpgUiState
import app.ui.compose2.attemptFocus

internal suspend fun ScrollToChapterEffect(
    chapterState: EpgUiState.Success,
    lazyListState: LazyListState,
    focusRequesters: List<FocusRequester>
) {
    val idx = chapterState.entries.indexOfFirst {
        it.isThisProgramCurrentlyPlayingInLiveBuffer
    }.takeIf { it != -1 } ?: chapterState.entries.lastIndex
    lazyListState.scrollToItem(idx)
    focusRequesters[idx].attemptFocus("PlayerChaptersLive - itemPlaying")
}
