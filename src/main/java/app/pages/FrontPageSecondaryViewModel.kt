/*
 * Supplies page state for a secondary front page. Refresh signals, the page identifier and the
 * active profile feed one page flow. That flow is mapped to layout sections on a background
 * dispatcher and shared as a StateFlow.
 */
package app.pages

import androidx.lifecycle.viewModelScope
import app.analytics.SnowplowTracker
import debugmenu.SharedPreferencesHolder
import app.page.mapping.PageProvider
import app.syteto.PagePlugDistribution
import app.di5.PageState
import app.section.LayoutSection
import epg.PageIdentifier
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class FrontPageSecondaryViewModel(
    frontPageStorage: SharedPreferencesHolder,
    pageProvider: PageProvider,
    snowplowTracker: SnowplowTracker
) : PageViewModel<LayoutSection>(
    frontPageStorage,
    pageProvider,
    snowplowTracker
) {
    /**
     * The StateFlow starts from an empty Loading state, so collectors get a value before mapping
     * first emits. When the upstream runs is set by the started policy passed in.
     */
    override fun createPageFlow(
        pageIdentifier: PageIdentifier,
        reload: Boolean,
        initialPlugDistribution: PagePlugDistribution,
        refreshFlow: MutableSharedFlow<Unit>,
        started: SharingStarted
    ): StateFlow<PageState<LayoutSection>> {
        // The shared flow lives until the view model is cleared.
        val scope = viewModelScope
        // Passes false where FrontPageViewModel passes true, and maps with mapPage instead of
        // mapFrontPage.
        val pageFlow = pageProvider.createPageAndActiveProfileFlow(refreshFlow, pageIdentifier, false)
        // Page mapping runs off the main thread
        return pageProvider.mapPage(pageFlow, pageIdentifier, initialPlugDistribution, reload)
            .flowOn(Dispatchers.Default)
            .stateIn(scope, started, PageState.SectionedPageState.Loading(null, persistentListOf(), null))
    }
}
