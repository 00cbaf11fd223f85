package avatarpicker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import app.tasks.scrollToItemWithBringIntoView
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls to the avatar that should have the initial focus, or to the first one if none has.
 */
private class AvatarFocusCoroutine(
    private val lazyListState: LazyListState,
    private val avatars: List<AvatarUiModel>,
    private val initialFocus: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // indexOfFirst gives -1 when no avatar has initial focus; coercing that to 0 targets the
        // first item. With an empty list the index is still 0.
        val index = avatars.indexOfFirst { it.hasInitialFocus }.coerceAtLeast(0)
        lazyListState.scrollToItemWithBringIntoView(index, initialFocus)
    }
}
