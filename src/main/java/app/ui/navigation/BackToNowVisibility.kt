/*
 * Fades content in and out. It shows the content only when the EPG state allows a back-to-now
 * button and the pager's current page is not the Present timeline item.
 */
package app.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.epg.ui.ChildEpgState
import epg.Timeline

@Composable
private fun BackToNowVisibility(
  pageState: ChildEpgState.Success,
  pagerState: PagerState,
  content: @Composable () -> Unit,
) {
  // The && short-circuits, so items is indexed by currentPage only when the button is allowed.
  // Items must then cover every pager page. The content is passed through
  // AnimatedVisibilityContent, which calls it unchanged.
  AnimatedVisibility(
    pageState.canShowBackToNowButton && pageState.items[pagerState.currentPage].timeline != Timeline.Present,
    enter = fadeIn(),
    exit = fadeOut(),
    content = { AnimatedVisibilityContent(content) },
  )
}
