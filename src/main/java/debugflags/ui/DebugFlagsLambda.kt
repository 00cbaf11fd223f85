/*
 * Scrolls a pager to the given page index. The suspending scroll is launched in the supplied
 * scope, so callers can invoke it without suspending.
 */
package debugflags.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DebugFlagsLambda(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        scope.launch {
            pagerState.scrollToPage(it)
        }
    }
}
