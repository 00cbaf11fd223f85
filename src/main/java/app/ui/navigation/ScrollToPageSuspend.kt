/*
 * Animates a pager to the given page index over 300 milliseconds, suspending until the scroll
 * ends.
 */
package app.ui.navigation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.animation.core.tween

suspend fun scrollToPageSuspend(
    pagerState: PagerState,
    index: Int
) {
    pagerState.animateScrollToPage(index, animationSpec = tween(300))
}
