/*
 * Reruns the search with the query currently held in searchQueryFlow.
 */
package app.feature.imagecaption

import app.search.SearchViewModelTv

class RetrySearchReference(
    private val receiver: SearchViewModelTv,
) : () -> Unit {
    override fun invoke() = receiver.search(receiver.searchQueryFlow.value)
}
