/*
 * Draws one row of the chapter list as a clickable Tile. The row reads its chapter and its focus
 * target from two lists by the same index, so indexPoints and items must line up and be at least
 * as long as the list's item count. The click forwards that chapter to onItemClick.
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
import app.player.ui2.PlayerIndexPoint
import androidx.compose.ui.res.stringResource

class ChapterListItemLambda(
    val indexPoints: List<PlayerIndexPoint>,
    val items: List<FocusRequester>,
    val onItemClick: Function1<PlayerIndexPoint, Unit>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val chapter = indexPoints[index]
        Box(Modifier) {
            // The same source goes to Tile and to clickable, so Tile can follow the press and
            // focus state that clickable reports.
            val interactionSource = remember { MutableInteractionSource() }
            // Chapter numbers start at 1, so index 0 is shown as chapter 1 with its title.
            val content = stringResource(R.string.chapter_number, index + 1, chapter.title)

            val modifier = Modifier.focusRequester(items[index])

            // Keyed on the callback and chapter, so the click action is rebuilt only when one of
            // them changes.
            val onClick =
                remember(onItemClick, chapter) {
                    ChapterClickAction2(onItemClick, chapter)
                }
            Tile(
                chapter.thumbnails,
                null,
                content,
                interactionSource,
                modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ),
            )
        }
    }
}
