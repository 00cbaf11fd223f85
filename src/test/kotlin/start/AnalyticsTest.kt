package start

import app.player2.NpawPluginProvider
import app.player2.PlaybackState
import app.player2.PlayerFlowProvider
import backend.Catalog
import de.ixravan.mobile.SpringStreams
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The player's measurements: a played episode is a view of NPAW's (with the NPAW flag on) and a stream of Kantar's,
 * with the statistics its manifest names; a live channel is measured by Kantar as the programme its guide has on air.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class AnalyticsTest {
    private val kantar get() = GlobalContext.get().get<SpringStreams>()

    @Test
    fun aPlayedEpisodeIsAnNpawViewAndAKantarStream() {
        System.setProperty("flags", "npaw")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.openRainDay()
        val scope = { GlobalContext.get().getScopeOrNull("ep-pm-s1e2") }
        host.waitFor { scope()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        // NPAW: one view of the episode, with the manifest's options, joined once the player plays.
        val npaw = scope()!!.get<NpawPluginProvider>().getNpawPlugin()!!
        host.waitFor { "join" in npaw.views.single().events }
        val view = npaw.views.single()
        assertEquals("ep-pm-s1e2", view.options?.contentId)
        assertEquals(false, view.options?.live)
        // Kantar: the episode's on-demand stream, as the manifest's statistics name it, with the app's player name.
        val stream = kantar.tracked.last { it.atts["cq"] == "ep-pm-s1e2" }
        assertEquals("od/ep-pm-s1e2", stream.atts["stream"])
        assertEquals("660", stream.atts["dur"])
        assertTrue(stream.atts.toString(), stream.atts["pl"] != null && !stream.isStopped)
        host.close()
        // The player scope closes with the screen: its Kantar stream stops, and its NPAW view ends.
        assertTrue(stream.isStopped)
        assertEquals("stop", view.events.last())
    }

    @Test
    fun aLiveChannelIsMeasuredAsTheProgrammeOnAir() {
        System.setProperty("flags", "tv_feature")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.openDirekte()
        val channel = Catalog.load().channels.first()
        val title = channel["title"]!!.jsonPrimitive.content
        host.waitFor { shown -> shown.any { it.startsWith("$title ") } }
        // The first channel's card, its choice, and "watch live".
        host.key("DOWN")
        host.key("CENTER")
        host.waitFor { "> ${host.activity!!.getString(R.string.generic_watch_live)}" in it }
        host.key("CENTER")
        // The channel's stream is measured as the programme that its guide has on air now (by the stand-in's UTC schedule).
        val onAir = {
            val now = LocalTime.now(ZoneOffset.UTC)
            val slots = channel["schedule"]!!.jsonArray.map { it.jsonObject }.sortedBy { it["start"]!!.jsonPrimitive.content }
            val on = slots.lastOrNull { LocalTime.parse(it["start"]!!.jsonPrimitive.content) <= now } ?: slots.last()
            on["ref"]!!.jsonPrimitive.content.substringAfter(':')
        }
        val id = channel["id"]!!.jsonPrimitive.content
        host.waitFor(20_000) { kantar.tracked.lastOrNull()?.let { it.atts["cq"] == onAir() && !it.isStopped } == true }
        val stream = kantar.tracked.last()
        assertEquals("live/$id", stream.atts["stream"])
        assertEquals("live", stream.atts["ct"])
        host.close()
    }

    @After
    fun stop() {
        System.clearProperty("flags")
        Host.stopBackend()
        stopKoin()
    }
}
