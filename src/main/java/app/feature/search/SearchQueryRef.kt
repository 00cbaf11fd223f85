/*
 * Wraps the view model as a (String) -> Unit that sends each query to search.
 */
package app.feature.search

import app.search.SearchViewModelPortable

internal class SearchQueryRef(private val viewModel: SearchViewModelPortable) : (String) -> Unit {

    override fun invoke(query: String) {
        viewModel.search(query)
    }
}
