/*
 * Combines an optional popular-search state with the recent-search list into one SearchState, with
 * value equality over both.
 */
package search.model

import search.model.SearchState.PopularSearchState
import search.model.SearchState.RecentSearchState.RecentSearches

class SearchResults(
    val popularSearch:PopularSearchState?,
    val recentSearch:RecentSearches,
) : SearchState{
    override fun equals(other:Any?):Boolean {
        if(this===other)return true
        if(other !is SearchResults)return false
        if(popularSearch!=other.popularSearch)return false
        if(recentSearch!=other.recentSearch)return false
        return true
    }
    override fun hashCode():Int {
        // A null popularSearch hashes as 0, so the result is then just 31 times the hash of
        // recentSearch.
        var h=popularSearch?.hashCode()?:0
        h=31*h+recentSearch.hashCode()
        return h
    }
    /**
     * Prints as Results, the same prefix used by PopularResults and ResultsState.
     */
    override fun toString():String{return "Results(popularSearch="+popularSearch+", recentSearch="+recentSearch+")"}
}
