/*
 * Builds the item content lambda for a lazy chapter row. For each index it shows a Tile for that
 * chapter, attaches the focus requester at the same index, and adds a click action that reports
 * the chapter. focusRequesters needs an entry for every chapter index.
 */
package app.player.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.epg.LiveEpgProgramItemUiModel

internal fun ChapterItemRenderer(
    chapters: List<LiveEpgProgramItemUiModel>,
    focusRequesters: List<FocusRequester>,
    onChapterClick: (LiveEpgProgramItemUiModel) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val chapter = chapters[index]
    Box {
        // One interaction source per item, shared by Tile and clickable, so Tile sees this item's
        // focus.
        val interactionSource = remember { MutableInteractionSource() }
        val focusRequester: FocusRequester = focusRequesters[index]
        // Remembered per callback and chapter, so the click action stays the same object across
        // recompositions until either one changes.
        val onClick = remember(onChapterClick, chapter) { ChapterClickAction(onChapterClick, chapter) }
        Tile(
            chapter.images,
            chapter.subtitle,
            chapter.title,
            interactionSource,
            Modifier
                .focusRequester(focusRequester)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        )
    }
}
