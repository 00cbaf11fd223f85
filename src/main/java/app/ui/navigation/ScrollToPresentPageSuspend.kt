/*
 * Animates the pager over 300 milliseconds to the first item on the Present timeline, or to the
 * state's initial focus index otherwise.
 */
package app.ui.navigation

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import epg.Timeline
import app.epg.ui.ChildEpgState

suspend fun scrollToPresentPageSuspend(
  pageState: ChildEpgState.Success,
  pagerState: PagerState,
) {
  var newPage = pageState.items.indexOfFirst { it.timeline == Timeline.Present }
  // indexOfFirst returns -1 when no item is Present, for example when all items are Past.
  if (newPage == -1) newPage = pageState.initialFocusIndex
  pagerState.animateScrollToPage(newPage, animationSpec = tween(300))
}
