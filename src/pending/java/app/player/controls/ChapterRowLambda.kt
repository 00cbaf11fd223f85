/*
 * Adds one lazy-list item per chapter entry and renders each one through ChapterItemRenderer with
 * the shared focus requesters and click callback.
 */
package app.player.controls

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import app.epg.LiveEpgProgramItemUiModel
import epg2.EpgUiState

internal class ChapterRowLambda(
    private val chapterState: EpgUiState.Success,
    private val focusRequesters: List<FocusRequester>,
    private val onChapterClick: (LiveEpgProgramItemUiModel) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val entries = chapterState.entries
        scope.items(
            count = entries.size,
            key = null,
            contentType = { index: Int -> entries[index] },
            itemContent = ChapterItemRenderer(entries, focusRequesters, onChapterClick)
        )
    }
}
