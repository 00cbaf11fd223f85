/*
 * Base view model for pages. It builds a page state flow through the subclass's createPageFlow and
 * caches only the latest request with its flow, so asking again for an equal request returns the
 * same flow. Reloads work by emitting into reloadTrigger, which every created flow receives.
 * getContentId reads the cached flow's current state, and both the click event here and the
 * impression tracker (through PlugLambda kind 0) use it to attach a content entity. Favorites
 * paging and retry run as coroutines in viewModelScope.
 */
package app.pages

import app.analytics.SnowplowTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.syteto.PagePlugDistribution
import analytics.impressions.AnalyticsTracker
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.library.pages.resolvePageIdentifier
import epg.PageIdentifier
import app.di5.PageState
import app.common.PlayableItem
import playback.NavigationTarget
import playback.PlayerOptions
import app.plug.Navigable
import app.plug.SnowplowPlug
import app.page.mapping.PageProvider
import app.section.SectionBase
import snowplow.types.SnowplowClickEvent
import debugmenu.SharedPreferencesHolder
import tracking.addContentEntity
import tracking.addEntity
import app.ui.text.UiText
import logging.Logger

abstract class PageViewModel<PageSectionType : SectionBase>(
    frontPageStorage: SharedPreferencesHolder,
    pageProvider: PageProvider,
    snowplowTracker: SnowplowTracker,
) : ViewModel() {
    val frontPageStorage: SharedPreferencesHolder = frontPageStorage
    val pageProvider: PageProvider = pageProvider
    val snowplowTracker: SnowplowTracker = snowplowTracker
    /**
     * With no replay or buffer, an emit made while nothing collects is dropped rather than kept
     * for a later collector.
     */
    val messages: MutableSharedFlow<UiText> = MutableSharedFlow()

    /**
     * Kind 0 with this view model as target makes the tracker's events carry the current page's
     * content id.
     */
    val impressionTracker: AnalyticsTracker = AnalyticsTracker(snowplowTracker, PlugLambda(0, this))

    /**
     * Holds one entry only, so a request for a different page replaces the earlier request and its
     * flow.
     */
    var cachedPage: Pair<PageNavigationModel, StateFlow<PageState<PageSectionType>>>? = null

    // Starts with one value so the page loads once; each later value triggers a reload
    val reloadTrigger: MutableSharedFlow<Unit> =
        MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).also {
            // With DROP_OLDEST, tryEmit always succeeds and the replay buffer keeps only the
            // newest trigger.
            it.tryEmit(Unit)
        }

    /**
     * Subclasses get the shared reloadTrigger as flow, so the page flow they return must use it to
     * restart loading.
     */
    abstract fun createPageFlow(
        pageIdentifier: PageIdentifier,
        isMainPage: Boolean,
        initialPlugDistribution: PagePlugDistribution,
        flow: MutableSharedFlow<Unit>,
        sharingStarted: SharingStarted,
    ): StateFlow<PageState<PageSectionType>>

    fun getPageFlow(
        pageRequest: PageNavigationModel,
        initialPlugDistribution: PagePlugDistribution,
    ): StateFlow<PageState<PageSectionType>> {
        val cached = cachedPage
        if (cached != null) {
            val (cachedRequest, cachedFlow) = cached

            // Equality of PageNavigationModel decides reuse. An equal request skips identifier
            // resolution and flow creation.
            if (cachedRequest == pageRequest) {
                return cachedFlow
            }
        }
        val resolvePageIdentifier = pageRequest.resolvePageIdentifier(frontPageStorage)
        // Only the front page counts as the main page. Categories overview and ordinary pages do
        // not.
        val isMainPage = when (pageRequest) {
            is PageNavigationModel.Frontpage -> true

            is PageNavigationModel.CategoriesOverview,
            is PageNavigationModel.Page,
            -> false
        }

        return createPageFlow(
            pageIdentifier = resolvePageIdentifier,
            isMainPage = isMainPage,
            initialPlugDistribution = initialPlugDistribution,
            flow = reloadTrigger,
            sharingStarted = SharingStarted.WhileSubscribed(5.seconds)
        ).also { flow ->
            cachedPage = pageRequest to flow
        }
    }

    fun getContentId(): String? {
        // Null covers both an empty cache and a flow with no value yet.
        val cached = cachedPage?.second?.value

        // Only PageContent with analytics yields an id. Every other case reports a non-fatal and
        // falls through to return null.
        when (cached) {
            is PageState.PageContent -> cached.pageAnalytics?.let { return it.content.id } ?: Logger.report(
                NonFatal("TV page not initialized when getting content id for snowplow", cached.toString(), null)
            )

            is PageState.Error -> Logger.report(
                NonFatal(
                    "TV page was in error state when getting content id for snowplow",
                    cached.rawError.toString(),
                    null
                )
            )

            null -> Logger.report(
                NonFatal("Initial fetch hasn't finished, when getting content id for snowplow", "", null)
            )
        }
        return null
    }

    fun loadMoreFavorites(nextLink: SimpleLinkDto) {
        viewModelScope.launch {
            pageProvider.favorites.loadNextPage(nextLink)
        }
    }

    fun onPlugClicked(plug: Navigable) {
        // The click is recorded on the impression tracker for every plug, even when no Snowplow
        // event follows.
        impressionTracker.track(AnalyticsTracker.AnalyticsAction.Click)
        impressionTracker.clicked = true

        (plug as? SnowplowPlug)?.snowplowData?.also { snowplowPlug ->
            getContentId()?.let { contentId ->
                val clickEvent = SnowplowClickEvent().toSelfDescribing()
                clickEvent.addContentEntity(contentId, null)
                clickEvent.addEntity(snowplowPlug)
                snowplowTracker.track(clickEvent)
            }
        }
    }

    fun onPlugImpression(plug: SnowplowPlug) {
        // Plugs without Snowplow data record no impression.
        plug.snowplowData?.also { snowplowPlug ->
            impressionTracker.trackImpression(snowplowPlug, viewModelScope)
        }
    }

    fun reload() {
        // With no cached page nothing happens. Error always re-emits, and content re-emits only
        // once its analytics are set.
        when (val state = cachedPage?.second?.value ?: return) {
            is PageState.Error -> reloadTrigger.tryEmit(Unit)

            is PageState.PageContent -> if (state.pageAnalytics != null) reloadTrigger.tryEmit(Unit)
        }
    }

    fun retryFavorites() {
        viewModelScope.launch {
            pageProvider.favorites.refresh()
        }
    }

    companion object {
        /**
         * Trailers always open the player as on-demand with the trailer flag set and no tracking
         * data.
         */
        fun createTrailerNavigation(trailer: PlayableItem): NavigationTarget {
            val type = NavigationType.PLAYER
            val options = PlayerOptions(isTrailer = true, streamType = StreamType.ONDEMAND)
            return NavigationTarget(
                id = trailer.id,
                navigationType = type,
                link = trailer.link,
                playerOptions = options,
                trackingData = null,
            )
        }
    }
}
