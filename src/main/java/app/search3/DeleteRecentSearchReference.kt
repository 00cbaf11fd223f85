/*
 * Binds deleteRecentSearch of a search view model as a one-argument function, so the search screen
 * can hand over a recent-search entry to delete; each call forwards to the bound receiver.
 */
package app.search3

import search.model.RecentSearchPlug
import app.search.SearchViewModelPortable
import kotlin.jvm.internal.FunctionReference

class DeleteRecentSearchReference(
  receiver: SearchViewModelPortable,
) : FunctionReference(
    1,
    receiver,
    SearchViewModelPortable::class.java,
    "deleteRecentSearch",
    "deleteRecentSearch(Lno/renrolor/tv/feature/search/ui/model/RecentSearchPlug;)V",
    0,
), Function1<RecentSearchPlug, Any?> {
  override fun invoke(recentSearch: RecentSearchPlug) {
    (receiver as SearchViewModelPortable).deleteRecentSearch(recentSearch)
  }
}
