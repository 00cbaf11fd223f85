/*
 * Wraps a suspend function object that, when launched in a coroutine scope, animates the given
 * PagerState to one fixed page.
 */
package epg.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToTabCoroutine(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
