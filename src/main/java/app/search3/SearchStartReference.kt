/*
 * Binds the view model's searchStart as a no-argument function object; the search screen invokes
 * it when the search field gains focus.
 */
package app.search3

import search.model.SearchState
import app.search.SearchViewModelPortable
import kotlin.jvm.internal.FunctionReference

class SearchStartReference(
  receiver: SearchViewModelPortable,
) : FunctionReference(
    0,
    receiver,
    SearchViewModelPortable::class.java,
    "searchStart",
    "searchStart()V",
    0,
), Function0<Any?> {
  override fun invoke() {
    val viewModel = receiver as SearchViewModelPortable
    viewModel.searchStart()
  }
}
