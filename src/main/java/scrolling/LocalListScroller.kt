package scrolling

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.staticCompositionLocalOf
import avatarpicker.AvatarUiModel

/**
 * Scrolls the avatar row so the avatar that starts with focus is shown; the first avatar when
 * none has initial focus, the same index the row's focus group starts on.
 */
class ListScroller {
    suspend fun scrollTo(listState: LazyListState, avatars: List<AvatarUiModel>) {
        listState.scrollToItem(avatars.indexOfFirst { it.hasInitialFocus }.coerceAtLeast(0))
    }
}

val LocalListScroller = staticCompositionLocalOf { ListScroller() }
