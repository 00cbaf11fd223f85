/*
 * Suspend action that scrolls the chapter list to the chapter holding the current playback
 * position and asks that row to take focus. focusRequesters has to use the same indexing as
 * indexPoints.
 */
package app.player.controls

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import app.player.ui2.PlayerIndexPoint
import app.ui.compose2.attemptFocus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import player.ExoPlayerState

class ChaptersItemPlayingLambda(
    val indexPoints: ImmutableList<PlayerIndexPoint>,
    val listState: LazyListState,
    val focusRequesters: List<FocusRequester>,
    val playerState: ExoPlayerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Last chapter that starts before the current position, or the first one
        val index =
            indexPoints
                .indexOfLast { it.timestamp < playerState.seekPositionState.value }
                .coerceAtLeast(0)
        // The list scrolls first so the target row is composed before it is asked to take focus.
        listState.scrollToItem(index)
        val focusRequester = focusRequesters[index]
        focusRequester.attemptFocus("PlayerChaptersOnDemand - itemPlaying")
    }
}
