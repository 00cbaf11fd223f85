package start

import app.navigation.legacy.EpgChannelNavigation
import backend.Catalog
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.navigateTo
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The TV programme guide of one channel: its day from the stand-in's schedule, a programme opening its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class EpgTest {
    private val catalog = Catalog.load()
    private val channel = catalog.channel("channel-one")!!

    /** The guide's rows: today's slots by start time, then tomorrow's first ("HH:MM Title ..."). */
    private val rows = channel["schedule"]!!.jsonArray.map { it.jsonObject }.sortedBy { it.text("start") }
        .let { it + it.first() }
        .map { "${it.text("start")} ${title(it.text("ref"))}" }

    @Test
    fun composeFlowTheGuideButtonUnderAChannelOpensItsDayAndAComingProgrammeItsPage() {
        System.setProperty("flags", "tv_feature")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.openDirekte()
        host.waitFor { shown -> shown.any { it.startsWith(channel.text("title") + " ") } }
        // Down onto the first channel, down again onto the guide button under it.
        host.key("DOWN")
        host.waitFor { shown -> shown.any { it.startsWith("> " + channel.text("title") + " ") } }
        // A drawn frame shows the guide button under the focused card.
        host.screenshot(File("target/screens/epg-guide-button.png"))
        host.key("DOWN")
        host.key("DPAD_CENTER")
        host.waitFor { shown -> rows.take(ON_SCREEN).all { row -> shown.any { it.removePrefix("> ").startsWith(row) } } }
        host.screenshot(File("target/screens/epg-channel.png"))
        // The last row (tomorrow's first programme) is still to come: it opens the programme's page.
        repeat(rows.size) { host.key("DOWN", ms = 500) }
        host.waitFor { shown -> shown.any { it.startsWith("> " + rows.last()) } }
        host.key("DPAD_CENTER")
        val first = title(channel["schedule"]!!.jsonArray.map { it.jsonObject }.minBy { it.text("start") }.text("ref"))
        host.waitFor { shown -> shown.firstOrNull() == first && shown.none { it.startsWith(rows.last()) } }
        host.close()
    }

    @Test
    fun defaultFlowTheChannelSelectorsGuideModelOpensTheGuideFragment() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        val activity = host.activity as AndroidTvMainActivity
        // What a channel card's guide button hands the router (LiveChannelItemsMapper's epgNavigationModel).
        activity.navigateTo(EpgChannelNavigation(channel.text("id")))
        host.waitFor { shown -> rows.take(ON_SCREEN).all { row -> shown.any { it.removePrefix("> ").startsWith(row) } } }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_frame) is epg.tv.EpgFragment)
        host.close()
    }

    @Test
    @Config(shadows = [HostActivityShadow::class], qualifiers = PHONE)
    fun onAPhoneTheGuideLinkListsEveryChannelsDayAndAnotherDaysProgrammeOpensItsPage() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/guide"))
        // The channels as tabs, the first one's day (a date's guide: today's slots only).
        val titles = catalog.channels.map { it.text("title") }
        host.waitFor { shown -> titles.all { it in shown } && rows.dropLast(1).all { row -> shown.any { it.startsWith(row) } } }
        host.screenshot(File("target/screens/epg-phone.png"))
        // The day dropdown: tomorrow's guide, where every programme is still to come and opens its page.
        host.key("TAP:I dag")
        host.key("TAP:I morgen")
        host.waitFor { shown -> "I morgen" in shown && shown.any { it.startsWith(rows.first()) } }
        host.key("TAP:" + rows.first().substringBefore(' '))
        // The phone's programme page, with its play button.
        host.waitFor { shown -> "Spill av ${rows.first().substringAfter(' ')}" in shown }
        host.close()
    }

    private fun title(ref: String): String {
        val (kind, id) = ref.split(':', limit = 2)
        return if (kind == "episode") catalog.episode(id)!!.let { (e, s) -> "${s.text("title")}: ${e.text("title")}" }
        else catalog.program(id)!!.text("title")
    }

    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    private companion object {
        /** The guide's first rows, which fit on the screen before it scrolls. */
        const val ON_SCREEN = 8
    }

    @After
    fun stop() {
        System.clearProperty("flags")
        Host.stopBackend()
        stopKoin()
    }
}
