package app.search

import androidx.compose.ui.focus.FocusProperties
import app.logging.Logger
import player.trailer.TrailerAvailabilityChecker
import app.plug.PlugIdentity
import app.recentsearch.RecentSearchApi
import app.recentsearch.RecentSearchDao
import recentsearch.RecentSearchRepository
import app.searchresults.ListAdapterRegistry
import app.section.MultiHeroSection
import org.koin.core.module.Module

/**
 * One callable that picks its behaviour by index. Each branch casts p0 to the type it expects, so
 * a wrong argument throws ClassCastException.
 */
class SearchDiModuleLambda(private val index: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        return when (index) {
            // Registers the search dependencies. Singles share one instance, while factories build
            // a new instance on every request.
            0 -> {
                val module = p0 as Module
                module.factory<RecentSearchApi>(definition = RecentSearchApiDefinition(0))
                module.single<RecentSearchDao>(definition = RecentSearchDaoDefinition(0))
                module.factory<RecentSearchRepository>(definition = RecentSearchRepositoryDefinition(0))
                module.single<ListAdapterRegistry>(definition = ListAdapterRegistryDefinition(0))
                module.factory<SearchViewModelPortable>(definition = SearchViewModelPortableDefinition(0))
                module.factory<SearchViewModelTv>(definition = SearchViewModelTvDefinition(0))
                module.factory<SearchViewModel>(definition = SearchViewModelDefinition(0))
                Unit
            }
            // Returns the plug id of a MultiHeroSection plug.
            1 -> {
                val plug: PlugIdentity = p0 as MultiHeroSection.Plug
                plug.plugId
            }
            // Logs whether permission for speech recognition was granted.
            2 -> {
                if (p0 as Boolean) {
                    Logger.tag("SpeechRecognizer")
                    Logger.log("Permission was granted")
                } else {
                    Logger.tag("SpeechRecognizer")
                    Logger.log("Permission was not granted")
                }
                Unit
            }
            // Makes the element unable to take focus.
            3 -> {
                val focusProperties = p0 as FocusProperties
                focusProperties.canFocus = false
                Unit
            }
            else -> {
                val module = p0 as Module
                module.single<TrailerAvailabilityChecker>(definition = RecentSearchApiDefinition(5))
                Unit
            }
        }
    }
}
