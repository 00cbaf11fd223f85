/*
 * Returns the cached model when it is not null, and otherwise the transition.
 */
package app.search

import search.model.SearchUiModel

internal suspend fun viewState(cached: SearchUiModel?, transition: SearchUiModel?): SearchUiModel? {
    return cached ?: transition
}
