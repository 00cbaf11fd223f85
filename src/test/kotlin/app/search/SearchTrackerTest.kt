/*
 * Builds the search view model with an analytics tracker that records events and a recent-search
 * history that is always empty, then checks that a search impression is sent only when the tracker
 * handles a Timer action, not a Click. The other dependencies come from the Koin graph that the
 * host application starts, and the After step stops the backend and Koin.
 */
package app.search

import analytics.impressions.AnalyticsTracker.AnalyticsAction
import androidx.lifecycle.viewModelScope
import app.analytics.SnowplowTracker
import app.recentsearch.RecentSearchDao
import app.recentsearch.RecentSearchItem
import com.snowplowanalytics.snowplow.controller.SessionController
import com.snowplowanalytics.snowplow.event.AbstractEvent
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recentsearch.RecentSearchRepository
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import start.Host
import start.HostApplicationShadow
import start.TV

/** The search screen's impression tracker: an impression without a content counts as a timer action. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class SearchTrackerTest {
    @Test
    fun searchImpressionGoesOutOnTheTimerNotOnAClick() {
        // Every event handed to track lands here, so its size is the number of events sent.
        val sent = ArrayList<AbstractEvent>()
        val snowplow = object : SnowplowTracker {
            override val session: SessionController? = null
            // Records the event and returns a new random UUID; also adds it after the UUID is
            // made.
            override fun track(event: AbstractEvent): UUID? = UUID.randomUUID().also { sent += event }
        }
        // The recent searches' Room database is not generated in this build: an empty history stands in.
        val history = object : RecentSearchDao {
            // Writes, deletes and trims do nothing, so no test step changes the history.
            override suspend fun insert(recentSearchEntity: RecentSearchItem) = Unit
            override suspend fun delete(userId: String, link: SimpleLinkDto) = Unit
            override suspend fun trimHistory(userId: String) = Unit
            // Emits one empty list for any user, so the repository always sees an empty history.
            override fun observe(userId: String): Flow<List<RecentSearchItem>> = flowOf(emptyList())
        }
        val koin = GlobalContext.get()
        // Each koin.get() resolves its parameter by its declared type; only the DAO is built by
        // the test.
        val repository = RecentSearchRepository(koin.get(), koin.get(), koin.get(), koin.get(), history, koin.get())
        val viewModel = SearchViewModelPortable(snowplow, repository, koin.get(), SearchNavigationModel(null), koin.get())
        val plug = SnowplowPlug(content = SnowplowPlugContent("prog-night-kitchen"), section = SnowplowPlugSection("search-results"))

        // The impression is only recorded here; nothing is sent yet.
        viewModel.searchTracker.trackImpression(plug, viewModel.viewModelScope)
        viewModel.searchTracker.track(AnalyticsAction.Click)
        // A Click does not send the recorded impression.
        assertEquals(0, sent.size)
        viewModel.searchTracker.track(AnalyticsAction.Timer)
        // The Timer action sends it, as exactly one event.
        assertEquals(1, sent.size)
    }

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
