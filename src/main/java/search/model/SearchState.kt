/*
 * Lays out the search screen's states as a sealed hierarchy. It has popular-search states holding
 * plugs and a title, and recent-search states covering the recent list, grouped result sections,
 * and the error, start and no-results cases. It also has a top-level empty state. Because the
 * hierarchy is sealed, a when over SearchState can be exhaustive. States that carry data define
 * value equality over their fields, and the stateless cases are singleton objects with fixed hash
 * codes.
 */
package search.model

import java.util.ArrayList
import kotlinx.collections.immutable.ImmutableList

sealed interface SearchState {
    sealed interface PopularSearchState : SearchState {
        /**
         * Callers see plugs as a read-only List, while each implementation stores a
         * java.util.ArrayList.
         */
        val plugs:List<Plug>
        val title:String

        class PopularResults(
            override val title:String,
            override val plugs:ArrayList<Plug.ResultPlug>,
        ) : PopularSearchState{
            override fun equals(other:Any?):Boolean {
                if(this===other)return true
                if(other !is PopularResults)return false
                if(title!=other.title)return false
                if(plugs!=other.plugs)return false
                return true
            }
            override fun hashCode():Int {
                var h=title.hashCode()
                h=31*h+plugs.hashCode()
                return h
            }
            override fun toString():String{return "Results(title="+title+", plugs="+plugs+")"}
        }

        class PopularShimmer(
            override val plugs:ArrayList<Plug.ShimmerPlug>
        ) : PopularSearchState{
            /**
             * A shimmer has no title, so this getter always returns the empty string.
             */
            override val title:String get() = ""
            override fun equals(other:Any?):Boolean {
                if(this===other)return true
                if(other !is PopularShimmer)return false
                if(plugs!=other.plugs)return false
                return true
            }
            /**
             * Only plugs feeds the hash, since the title never varies.
             */
            override fun hashCode():Int = plugs.hashCode()
            override fun toString():String{return "Shimmer(plugs="+plugs+")"}
        }
    }

    sealed interface RecentSearchState : SearchState {

        /**
         * Holds the user's recent searches, with equality meaning list equality over
         * RecentSearchPlug values.
         */
        class RecentSearches(val recentSearches:ImmutableList<RecentSearchPlug>) : RecentSearchState{
            override fun equals(other:Any?):Boolean {
                if(this===other)return true
                if(other !is RecentSearches)return false
                if(recentSearches!=other.recentSearches)return false
                return true
            }
            override fun hashCode():Int = recentSearches.hashCode()
            override fun toString():String{return "Recent(recentSearches="+recentSearches+")"}
        }

        /**
         * Each of the three sections may be null, so a state can hold any subset of the series,
         * episode and category sections.
         */
        class ResultsState(
            val seriesOrStandalone: SeriesProgramsAndCollectionsSection?,
            val episodes: EpisodeSection?,
            val categories: CategorySection?,
        ) : RecentSearchState{
            override fun equals(other:Any?):Boolean {
                if(this===other)return true
                if(other !is ResultsState)return false
                if(seriesOrStandalone!=other.seriesOrStandalone)return false
                if(episodes!=other.episodes)return false
                if(categories!=other.categories)return false
                return true
            }
            override fun hashCode():Int {
                // Each absent section contributes 0 at its step of the 31-based hash.
                var h=seriesOrStandalone?.hashCode()?:0
                h=31*h+(episodes?.hashCode()?:0)
                h=31*h+(categories?.hashCode()?:0)
                return h
            }
            override fun toString():String{return "Results(seriesOrStandalone="+seriesOrStandalone+", episodes="+episodes+", categories="+categories+")"}
        }

        /**
         * As an object, equality is identity over a single instance, which the fixed hashCode is
         * consistent with.
         */
        object ErrorState : RecentSearchState{
            override fun hashCode():Int = 1506836652
            override fun toString():String = "Error"
        }

        object StartState : RecentSearchState{
            override fun hashCode():Int = 1519809286
            override fun toString():String = "Start"
        }

        object NoResultsState : RecentSearchState{
            override fun hashCode():Int = 1480177561
            override fun toString():String = "NoResults"
        }
    }

    /**
     * Sits directly under SearchState rather than under either sub-interface, so it matches
     * neither a PopularSearchState nor a RecentSearchState check.
     */
    object EmptyState : SearchState{
        override fun hashCode():Int = 108970499
        override fun toString():String = "Empty"
    }
}
