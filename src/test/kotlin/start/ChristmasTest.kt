package start

import org.junit.After
import app.analytics.SnowplowTracker
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.Structured
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The Christmas calendar on the TV series page: with CHRISTMAS_CALENDAR_ANDROIDTV on and
 * the series in the remote config's list, the front page's featured series opens as the calendar.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class ChristmasTest {

    private fun openFeaturedSeries(remoteConfig: String): Host {
        System.setProperty("flags", "christmas_calendar_androidtv")
        System.setProperty("remoteconfig", remoteConfig)
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { it.any { text -> text.startsWith("> [The Lighthouse Keepers.") } }
        host.key("CENTER")
        return host
    }

    @Test
    fun aCalendarSeriesShowsItsEpisodesAsDoorsUntilItsEpisodeViewButtonGivesTheOrdinaryPage() {
        val host = openFeaturedSeries("src/test/resources/remoteconfig/christmas.json")
        // Below the play button: the seasons, the episode view button and the doors, one an episode.
        host.key("DOWN")
        host.waitFor { "> 1" in it && "[First Watch]" in it && "[Winter Gale]" in it }
        assertFalse(host.texts().toString(), "Play S1 E1" in host.texts().joinToString())
        host.key("RIGHT")
        host.waitFor { "> Spill av" in it }
        host.key("CENTER")
        host.waitFor { "> Play S1 E1" in it }
        val action = trackedEvents().mapNotNull { (it.event as? Structured)?.action }
        assertTrue(action.toString(), "christmas-calendar-episode-view-clicked" in action)
        host.close()
    }

    /** The events that the app's Snowplow tracker (the stand-in's controller under its logging tracker) has kept. */
    private fun trackedEvents(): List<TrackerController.TrackedEvent> {
        val logging = GlobalContext.get().get<SnowplowTracker>()
        val field = logging.javaClass.getDeclaredField("tracker").apply { isAccessible = true }
        return (field.get(logging) as TrackerController).trackedEvents
    }

    @Test
    fun aSeriesThatTheRemoteListDoesNotNameOpensAsTheOrdinaryPage() {
        val host = openFeaturedSeries("src/test/resources/remoteconfig/questionnaire.json")
        host.waitFor { "> Play S1 E1" in it }
        assertFalse(host.texts().toString(), "Spill av" in host.texts())
        host.close()
    }

    @After
    fun clear() {
        System.clearProperty("flags")
        System.clearProperty("remoteconfig")
        Host.stopBackend()
    }
}
