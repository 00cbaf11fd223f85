package search.model

import androidx.annotation.StringRes

/**
 * A finished title search as one entry of the search list: the rows to show (the query title row
 * first), the state flags and, when nothing was found, the message resources.
 * Only isEmpty and showMessage are ever set by the mapper; the other flags are always false there.
 */
data class SearchUiModel(
    val rows: List<SearchSection>,
    val isEmpty: Boolean,
    val isLoading: Boolean,
    val showMessage: Boolean,
    val isError: Boolean,
    val isOffline: Boolean,
    val isRetrying: Boolean,
    @StringRes val messageTitle: Int?,
    @StringRes val messageBody: Int?,
) : SearchSection {

    /** The row that repeats the searched text above the results. */
    data class SearchTitle(val query: String) : SearchSection

    /** The row of category buttons. */
    data class CategoriesSection(val categoryList: CategorySection) : SearchSection
}
