/*
 * Wraps the view model's cancelSearch as a no-argument function object; invoking it casts the
 * bound receiver back and cancels the search.
 */
package app.search3

import app.search.SearchViewModelPortable
import kotlin.jvm.internal.FunctionReference

class CancelSearchReference(
  receiver: SearchViewModelPortable,
) : FunctionReference(
    0,
    receiver,
    SearchViewModelPortable::class.java,
    "cancelSearch",
    "cancelSearch()V",
    0,
), Function0<Any?> {
  override fun invoke() {
    val viewModel = receiver as SearchViewModelPortable
    viewModel.cancelSearch()
  }
}
