package app.pages

import androidx.lifecycle.viewModelScope
import app.analytics.SnowplowTracker
import debugmenu.SharedPreferencesHolder
import app.notifications2.PushNotificationRepository
import app.page.mapping.PageProvider
import app.syteto.PagePlugDistribution
import app.di5.PageState
import app.section.ContentSection
import app.section.PageEvent
import epg.PageIdentifier
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model for the front page that also keeps the push-topic toggle state alongside the page
 * content.
 */
class FrontPageViewModel(
    frontPageStorage: SharedPreferencesHolder,
    pageProvider: PageProvider,
    snowplowTracker: SnowplowTracker,
    val pushNotificationRepository: PushNotificationRepository
) : PageViewModel<ContentSection>(
    frontPageStorage,
    pageProvider,
    snowplowTracker
) {

    /**
     * Seeded once from the repository at construction; after that it only changes when
     * EnableNotificationTopicJob (started by refreshPage) has subscribed to the topic.
     */
    val pushState = MutableStateFlow(pushNotificationRepository.isTopicEnabled())

    override fun createPageFlow(
        pageIdentifier: PageIdentifier,
        reload: Boolean,
        initialPlugDistribution: PagePlugDistribution,
        refreshFlow: MutableSharedFlow<Unit>,
        started: SharingStarted
    ): StateFlow<PageState<ContentSection>> {
        val scope = viewModelScope
        // Passing true here is the one difference in flow setup from the secondary page, which
        // passes false.
        val pageFlow = pageProvider.createPageAndActiveProfileFlow(refreshFlow, pageIdentifier, true)
        // Page mapping runs off the main thread
        return pageProvider.mapFrontPage(pageFlow, pageIdentifier, initialPlugDistribution, reload)
            .flowOn(Dispatchers.Default)
            .stateIn(scope, started, PageState.SectionedPageState.Loading(null, persistentListOf(), null))
    }

    /**
     * Subscribes to the push topic for the notification promotion section; the promotion type is
     * recorded with the tracking event.
     */
    fun refreshPage(sectionBase: PageEvent) {
        viewModelScope.launch {
            EnableNotificationTopicJob(this@FrontPageViewModel, sectionBase.promotionType).run()
        }
    }
}
