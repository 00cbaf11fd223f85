/*
 * Adapts the view model's search into a String-to-Unit function; each call searches for the given
 * query.
 */
package app.search3

import app.search.SearchViewModelPortable
import kotlin.jvm.internal.FunctionReference

class SearchReference(
  private val receiver: SearchViewModelPortable,
) : Function1<String, Unit> {
  override fun invoke(query: String) {
    (receiver as SearchViewModelPortable).search(query)
  }
}
