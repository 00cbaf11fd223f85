package app.favorites.ui

import app.section.Section.NormalSection.NormalPlug
import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.core.common.SimpleLinkDto

// Forwards the plug's next-page link to the click handler when it is not empty.
suspend fun CoroutineScope.myContentLinkSuspend(
  state: NormalPlug,
  onLinkClick: (SimpleLinkDto) -> Unit,
) {
  // An empty link is dropped, so the handler never receives one.
  if (state.nextLink.href.isNotEmpty()) {
    onLinkClick(state.nextLink)
  }
}
