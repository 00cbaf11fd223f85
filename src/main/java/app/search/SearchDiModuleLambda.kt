/*
 * Registers Koin definitions and runs small callbacks behind one callable, choosing the behaviour
 * by the index given at construction. Index 0 and every index above 3 expect a Koin Module and add
 * bindings to it. Indexes 1 to 3 expect a plug, a permission result or focus properties. An
 * argument of the wrong type fails with a ClassCastException at the cast.
 */
package app.search

import androidx.compose.ui.focus.FocusProperties
import logging.Logger
import player.trailer.TrailerAvailabilityChecker
import app.plug.PlugIdentity
import recentsearch.SearchApiV2
import app.recentsearch.RecentSearchDao
import recentsearch.RecentSearchRepository
import tv.listadapters.SectionDimensionHelper
import app.section.MultiHeroSection
import org.koin.core.module.Module

class SearchDiModuleLambda(private val index: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        return when (index) {
            0 -> {
                val module = p0 as Module
                // Factory bindings create a new object on each request, and single bindings keep
                // one shared instance. Every builder hands its scope and parameters to an indexed
                // definition object and casts the result.
                module.factory<SearchApiV2> { ServiceDefinitions(0).invoke(this, it) as SearchApiV2 }
                module.single<RecentSearchDao> { SearchDefinitions(0).invoke(this, it) as RecentSearchDao }
                module.factory<RecentSearchRepository> { PlayerDefinitions(0).invoke(this, it) as RecentSearchRepository }
                module.single<SectionDimensionHelper> { FeatureDefinitions(0).invoke(this, it) as SectionDimensionHelper }
                module.factory<SearchViewModelPortable> { KoinDefinitionsA(0).invoke(this, it) as SearchViewModelPortable }
                module.factory<SearchViewModelTv> { KoinDefinitionsB(0).invoke(this, it) as SearchViewModelTv }
                module.factory<SearchViewModel> { KoinDefinitionsC(0).invoke(this, it) as SearchViewModel }
                Unit
            }
            1 -> {
                val plug: PlugIdentity = p0 as MultiHeroSection.Plug
                plug.plugId
            }
            2 -> {
                // The permission outcome is only logged here; nothing else in this branch reacts
                // to it.
                if (p0 as Boolean) {
                    Logger.tag("SpeechRecognizer")
                    Logger.log("Permission was granted")
                } else {
                    Logger.tag("SpeechRecognizer")
                    Logger.log("Permission was not granted")
                }
                Unit
            }
            3 -> {
                val focusProperties = p0 as FocusProperties
                // Marks the element as not focusable, so focus moves past it.
                focusProperties.canFocus = false
                Unit
            }
            else -> {
                val module = p0 as Module
                module.single<TrailerAvailabilityChecker> { ServiceDefinitions(5).invoke(this, it) as TrailerAvailabilityChecker }
                Unit
            }
        }
    }
}
