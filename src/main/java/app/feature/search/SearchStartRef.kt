/*
 * Wraps the view model as a no-argument callback that calls searchStart.
 */
package app.feature.search

import app.search.SearchViewModelPortable

internal class SearchStartRef(private val viewModel: SearchViewModelPortable) : () -> Unit {

    override fun invoke() {
        viewModel.searchStart()
    }
}
