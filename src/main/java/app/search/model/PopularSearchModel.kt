/*
 * Wraps exactly one most-popular section as the popular-search result.
 */
package app.search.model

data class PopularSearchModel(val mostPopularSection: MostPopularSection)
