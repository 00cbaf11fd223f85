package start

import backend.Catalog
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The program started from the TV launcher shows the stand-in's front page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class FrontPageTest {
    @Test
    fun tvLauncherShowsTheFrontPageSectionsOfTheBackend() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))

        // The first section, the featured one, is the hero card under its heading, with its series'
        // title, where focus enters the page; the others show their titles in order as focus moves down.
        val catalog = Catalog.load()
        val sections = catalog.page("frontpage")!!["sections"]!!.jsonArray.map { it.jsonObject }
        val hero = sections.first().also { assertEquals("featured", it.text("style")) }
        val heroSeries = hero["plugs"]!!.jsonArray.first().jsonPrimitive.content.removePrefix("series:")
        // The sections of plugs; the placeholder section (my content, which the app fills itself) is left out.
        val titles = sections.filter { it["plugs"] != null }.map { it.text("title") }
        // Drawn frames, as the device shows them: the page lays out its sections, then the tab menu fades in.
        host.screenshot(File("target/screens/front-page.png"))
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        host.screenshot(File("target/screens/front-page.png"))
        val shown = host.texts()
        assertTrue(host.activity is AndroidTvMainActivity)
        assertEquals(hero.text("title"), shown.first())
        assertTrue(shown[1], shown[1].startsWith("> [${catalog.seriesById(heroSeries)!!.text("title")}."))
        // The tab menu shows above the page while its first section is in view.
        assertTrue("[${host.activity!!.getString(R.string.tab_menu_frontpage)}]" in shown)
        repeat(2) { host.key("DOWN") }
        assertEquals(titles, (shown + host.texts()).filter { it in titles }.distinct())
        host.close()
    }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content

    @After
    fun stopBackend() = Host.stopBackend()
}
