package start

import backend.Catalog
import java.io.File
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The tab menu's Direkte lists the catalog's channels with what is on now and what comes next. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class LiveTest {
    @Test
    fun direkteListsTheChannelsWithNowAndNext() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        // Up from the page's first row enters the tab menu; along it to Direkte, which opens the channel selector.
        host.openDirekte()

        val catalog = Catalog.load()
        val now = LocalTime.now(ZoneOffset.UTC)
        val cards = catalog.channels.map { channel ->
            val slots = channel["schedule"]!!.jsonArray.map { it.jsonObject }.sortedBy { it.text("start") }
            val on = slots.lastOrNull { LocalTime.parse(it.text("start")) <= now } ?: slots.last()
            val next = slots.getOrNull(slots.indexOf(on) + 1) ?: slots.first()
            "${channel.text("title")} Nå: ${title(catalog, on.text("ref"))} ${next.text("start")} ${title(catalog, next.text("ref"))}"
        }
        host.waitFor { shown -> cards.all { it in shown } }
        host.screenshot(File("target/screens/live-channels.png"))
        val shown = host.texts()
        assertTrue(shown.toString(), cards.all { it in shown })
        // The live events row under its heading, one plug a channel.
        assertTrue(shown.toString(), host.activity!!.getString(R.string.channelselector_episode_carousel_label3) in shown)
        assertTrue(shown.toString(), catalog.channels.all { "[Live. ${it.text("title")}]" in shown })
        host.close()
    }

    @Test
    fun aChildProfilesDirekteIsTheChildLivePage() {
        val host = Host()
        // Signed in with the device code, the child of the picker (after the adult) chosen.
        host.showDeviceCode()
        host.key("APPROVE", 8000)
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        if (host.texts().none { it.startsWith("> [") }) host.key("CENTER", 5000)
        host.key("RIGHT")
        host.waitFor { "> [Robin]" in it }
        host.key("CENTER", 8000)
        // The child's first visit: its welcome video over the front page, which back closes.
        host.waitFor { "> Velkommen!" in it }
        host.key("BACK", 3000)
        host.openDirekte()
        // The child's live page over the guide of the children's channel, with the programme on air now (the stand-in's
        // slots there run three hours: the page offers live viewing of a programme that began under three hours ago).
        val catalog = Catalog.load()
        val on = catalog.channel("nrksuper")!!["schedule"]!!.jsonArray.map { it.jsonObject }.sortedBy { it.text("start") }
            .last { LocalTime.parse(it.text("start")) <= LocalTime.now(ZoneOffset.UTC) }
        // The page loads with the focus left on the tab; DOWN enters it at that programme and CENTER opens its sheet,
        // BACK returns to the card and UP to the tab menu, all with the remote.
        val card = "${on.text("start")} ${title(catalog, on.text("ref"))}"
        val tab = "> [${host.activity!!.getString(R.string.tab_menu_live)}]"
        host.waitFor { shown -> tab in shown && shown.any { it.endsWith(card) } }
        host.key("DOWN")
        host.waitFor { shown -> shown.any { it.startsWith("> ") && it.endsWith(card) } }
        host.key("CENTER", 6000)
        host.waitFor { "> ${host.activity!!.getString(R.string.generic_watch_live)}" in it }
        host.key("BACK", 3000)
        host.waitFor { shown -> shown.any { it.startsWith("> ") && it.endsWith(card) } }
        host.key("UP")
        host.waitFor { tab in it }
        host.signOut()
        host.close()
    }

    @Test
    fun theLivePlayersProgrammeListShowsWhatStartedInItsBufferWithTheProgrammeOnAirFocused() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://live/channel-one"))
        // The controls hide a while after the stream starts; a key brings them back.
        host.settle(6000)
        host.key("UP", 1000)
        host.waitFor { "Direkte" in it }
        host.key("TAP:" + host.activity!!.getString(R.string.CTA_CHAPTERS), ms = 4000)

        // The stand-in's live stream starts today (UTC) and keeps two hours; the list holds the programmes that
        // started inside that buffer, the one on air focused (programmes still to come are left out).
        val catalog = Catalog.load()
        val now = LocalTime.now(ZoneOffset.UTC)
        val bufferStart = if (now.hour >= 2) now.minusHours(2) else LocalTime.MIDNIGHT
        val rows = catalog.channel("channel-one")!!["schedule"]!!.jsonArray.map { it.jsonObject }
            .filter { LocalTime.parse(it.text("start")) in bufferStart.plusSeconds(1)..now }
            .sortedBy { it.text("start") }
            .map { "${it.text("start")} ${title(catalog, it.text("ref"))}" }
        host.waitFor { shown -> rows.isEmpty() || "> " + rows.last() in shown }
        host.screenshot(File("target/screens/live-programme-list.png"))
        val shown = host.texts().map { it.removePrefix("> ") }
        assertTrue(shown.toString(), rows.all { it in shown })
        // The list is the first commit's PlayerChaptersLive, under its heading.
        assertTrue(shown.toString(), host.activity!!.getString(R.string.accessibility_open_player) in shown)
        host.close()
    }

    @Test
    @Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class], qualifiers = PHONE)
    fun onThePhoneDirekteListsTheChannelsWhoseCardPlaysLiveAndItsGuideButtonOpensTheGuide() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        val app = host.activity!!
        host.waitFor { app.getString(R.string.phone_tab_live) in it }
        host.key("TAP:" + app.getString(R.string.phone_tab_live))

        // Each channel's card: what is on now, then what comes next and when.
        val catalog = Catalog.load()
        val now = LocalTime.now(ZoneOffset.UTC)
        val onNow = catalog.channels.map { channel ->
            val slots = channel["schedule"]!!.jsonArray.map { it.jsonObject }.sortedBy { it.text("start") }
            val on = slots.lastOrNull { LocalTime.parse(it.text("start")) <= now } ?: slots.last()
            val next = slots.getOrNull(slots.indexOf(on) + 1) ?: slots.first()
            title(catalog, on.text("ref")) to "${title(catalog, on.text("ref"))} Nå ${title(catalog, next.text("ref"))} ${next.text("start")}"
        }
        host.waitFor { shown -> onNow.all { it.second in shown } }
        host.screenshot(File("target/screens/phone-live-channels.png"))

        // The app bar's guide button opens the guide of all channels, a tab a channel.
        host.key("TAP:Program guide", ms = 4000)
        host.waitFor { shown -> catalog.channels.all { it.text("title") in shown } && app.getString(R.string.phone_tab_live) in shown }
        host.key("BACK", ms = 3000)

        // A channel's card plays it live (after the choice of live or from the start of what is on).
        host.waitFor { shown -> onNow.all { it.second in shown } }
        host.key("TAP:" + onNow.first().first, ms = 4000)
        // The phone's own choice (the first commit's ContinueWatchingSection): the logo above the card, from the start above live.
        host.waitFor { "[${app.getString(R.string.nrktv_logo_title)}]" in it }
        val choice = host.texts()
        assertTrue(choice.toString(), choice.indexOf(app.getString(R.string.from_beginning)) in 0 until choice.indexOf(app.getString(R.string.generic_watch_live)))
        host.key("TAP:" + app.getString(R.string.generic_watch_live), ms = 3000)
        // The phone player in portrait: what the channel airs now in its top bar (an episode by its own title), and the
        // channel's guide below the player.
        host.waitFor { shown -> shown.count { onNow.first().first in it || onNow.first().first.endsWith(": $it") } >= 2 }
        host.close()
    }

    private fun title(catalog: Catalog, ref: String): String {
        val (kind, id) = ref.split(':', limit = 2)
        return if (kind == "episode") catalog.episode(id)!!.let { (e, s) -> "${s.text("title")}: ${e.text("title")}" }
        else catalog.program(id)!!.text("title")
    }

    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
