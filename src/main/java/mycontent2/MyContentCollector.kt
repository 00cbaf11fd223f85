package mycontent2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Scrolls the list back to the top whenever [MyContentViewModel] emits a refresh event.
 */
internal class MyContentCollector(
    private val scope: CoroutineScope,
    private val screenModel: MyContentViewModel,
    private val listState: LazyListState,
) {
    /**
     * The collection lives as long as scope; each refresh event jumps to the first item without
     * animation, so calling this twice scrolls twice per event.
     */
    fun collect() {
        screenModel.refreshEventsFlow
            .onEach {
                listState.scrollToItem(0)
            }
            .launchIn(scope)
    }
}
