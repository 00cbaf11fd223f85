/*
 * Runs one of two actions, chosen by id, on the single argument. Id 0 logs a failed search and
 * records the failed query and a general error state on the view model. Any other id treats the
 * argument as a graphics layer scope and passes two float values, read from the stored objects, to
 * it.
 */
package app.search

import androidx.compose.ui.graphics.GraphicsLayerScope
import logging.Logger2
import search.model.SearchState

class SearchLambda(
    private val id: Int,
    private val view: Any?,
    private val query: Any?
) : Function1<Any?, Unit> {

    override fun invoke(throwable: Any?) {
        when (id) {
            0 -> {
                // The unchecked casts here throw when the arguments do not match the action chosen
                // by id.
                val error = throwable as Throwable
                Logger2.log("Error while fetching search results: $error")
                val viewModel = this.view as SearchViewModelBase
                viewModel.failedQuery.value = this.query as String
                viewModel.searchState.value = SearchState.Error.General
            }
            else -> {
                val scope = (throwable as GraphicsLayerScope)
                scope.e(((this.view as z.b_2).d() as Number).toFloat())
                scope.b(((this.query as z.b_2).d() as Number).toFloat())
            }
        }
    }
}
