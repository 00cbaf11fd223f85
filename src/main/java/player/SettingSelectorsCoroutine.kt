/*
 * Effect body that starts a scroll of listState to selectedIndex as a new job in the captured
 * coroutineScope, then returns without waiting for that job.
 */
package player

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SettingSelectorsCoroutine(
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val selectedIndex: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Cancelling the scope passed in does not cancel the scroll. Its lifetime follows
     * coroutineScope instead, and launch returns as soon as the job is started.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched in the captured scope, not in the effect's own scope
        coroutineScope.launch(block = SelectionRunner(listState, selectedIndex))
    }

    /**
     * Job body that holds its own copies of listState and selectedIndex.
     */
    internal class SelectionRunner(
        private val listState: LazyListState,
        private val selectedIndex: Int
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Moves listState to selectedIndex through scrollToItem.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            listState.scrollToItem(selectedIndex)
        }
    }
}
