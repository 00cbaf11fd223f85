package start

import backend.Catalog
import java.io.File
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import selrilix.SelrilixService

/** The front page's sections, the categories tab and the content colours, from the TV launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class PagesTest {
    private val catalog = Catalog.load()

    @Test
    fun liveSectionShowsWhatIsOnNowAndTheFocusedPlugColoursThePage() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null), 0)
        // The page's colours as the program starts, before its page has loaded and a plug has focus.
        val colours = GlobalContext.get().get<SelrilixService>().colorsFlow
        val unfocused = colours.value
        // Each channel of the live section shows the programme of its schedule's slot that runs now.
        val live = catalog.page("frontpage")!!.sections().first { it.text("id") == "frontpage-live" }
        val onAir = onAir(live)
        // Drawn frames, as the device shows them: the page lays out its sections, and its plugs load.
        host.screenshot(File("target/screens/pages-live.png"))
        host.waitFor { shown -> onAir.all { title -> shown.any { it.endsWith(" $title") } } && shown.any { it.startsWith("> ") } }
        host.screenshot(File("target/screens/pages-live.png"))
        val shown = host.texts()
        assertTrue("$onAir in $shown", onAir.all { title -> shown.any { it.endsWith(" $title") } })

        // Focus has entered the page at the hero, which asked for its content's palette: the page took it.
        assertTrue(shown.any { it.startsWith("> ") })
        assertNotEquals(unfocused, colours.value)
        host.close()
    }

    @Test
    fun categoriesTabOpensTheOverview() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        // UP enters the tab menu at the front page's tab; RIGHT opens the categories.
        host.screenshot(File("target/screens/pages-front.png"))
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        host.key("UP")
        host.key("RIGHT")
        val categories = catalog.pages.filter { it.text("id") != "frontpage" }.map { it.text("title")!! }
        host.waitFor { shown -> categories.all { "> $it" in shown || it in shown } }
        host.screenshot(File("target/screens/pages-categories.png"))
        assertEquals(categories, host.texts().map { it.removePrefix("> ") }.filter { it in categories })

        // Focus has entered the overview at its first category: CENTER opens that category's page, whose
        // button opens its sub-page.
        val category = catalog.pages.first { it.text("title") == categories.first() }
        val subpage = category["subpages"]!!.jsonArray.first().jsonObject
        host.waitFor { "> ${category.text("title")}" in it }
        host.key("CENTER")
        host.waitFor { subpage.text("title") in it }
        host.key("DOWN")
        host.key("CENTER")
        // The sub-page's back button names the category.
        host.waitFor { category.text("title") in it }
        host.key("DOWN")
        host.waitFor { "> ${category.text("title")}" in it && subpage.sections().first().text("title") in it }
        // Back takes the sub-page's list to its top first (the section list's own back), then returns.
        host.backUntil { shown -> subpage.text("title") in shown && category.text("title") !in shown }
        host.close()
    }

    @Test
    fun composeFlowOpensACategoryItsSubpageAndBackReturns() {
        System.setProperty("flags", "tv_feature")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        // BACK takes focus to the tab menu; RIGHT opens the categories.
        host.key("BACK")
        host.key("RIGHT", 4000)
        val category = catalog.pages.first { it.text("id") != "frontpage" }
        val subpage = category["subpages"]!!.jsonArray.first().jsonObject
        val button = subpage.text("title")!!
        host.waitFor { "> ${category.text("title")}" in it }
        host.key("CENTER")
        // The category's page: DOWN takes focus to its sub-page button, above its sections.
        host.waitFor { button in it }
        repeat(3) { if ("> $button" !in host.texts()) host.key("DOWN") }
        host.waitFor { shown -> "> $button" in shown && category.sections().first().text("title") in shown }
        host.key("CENTER")
        // The sub-page's back button names the category.
        host.waitFor { shown -> category.text("title") in shown && button !in shown }
        host.backUntil { button in it }
        host.backUntil { "> ${category.text("title")}" in it }
        host.close()
    }

    /** BACK until [shown] holds: while a page is still loading, its scaffold holds back. */
    private fun Host.backUntil(shown: (List<String>) -> Boolean) {
        repeat(10) { if (!shown(texts())) key("BACK", 2000) }
        waitFor(shown = shown)
    }

    @Test
    fun aGridCategoryShowsItsPlugSectionAsAGrid() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        host.key("UP")
        host.key("RIGHT")
        // The category that the stand-in serves as a grid page (its "layout").
        val categories = catalog.pages.filter { it.text("id") != "frontpage" }
        val grid = categories.first { it.text("layout") == "grid" }
        host.waitFor { "> ${categories.first().text("title")}" in it }
        repeat(categories.indexOf(grid)) { host.key("RIGHT") }
        host.waitFor { "> ${grid.text("title")}" in it }
        host.key("CENTER")
        // Its live plugs (the first-commit live cards) show what is on now, and focus enters at the first.
        val onAir = onAir(grid.sections().first())
        host.waitFor { shown -> shown.firstOrNull { it.startsWith("> ") }?.endsWith(" ${onAir[0]}") == true && shown.any { it.endsWith(" ${onAir[1]}") } }
        host.screenshot(File("target/screens/pages-grid.png"))
        host.key("RIGHT")
        host.waitFor { shown -> shown.firstOrNull { it.startsWith("> ") }?.endsWith(" ${onAir[1]}") == true }
        host.close()
    }

    /** The programme of each channel's schedule slot that runs now, for the live plugs of [section]. */
    private fun onAir(section: JsonObject): List<String> {
        val now = LocalTime.now(ZoneOffset.UTC)
        return section["plugs"]!!.jsonArray.map { ref ->
            val channel = catalog.channel(ref.jsonPrimitive.content.removePrefix("live:"))!!
            val slot = channel["schedule"]!!.jsonArray.map { it.jsonObject }
                .last { LocalTime.parse(it.text("start")) <= now }.text("ref")!!
            title(slot)
        }
    }

    private fun title(ref: String): String {
        val (kind, id) = ref.split(':')
        return when (kind) {
            "program" -> catalog.program(id)!!.text("title")!!
            else -> catalog.episode(id)!!.let { (episode, series) -> "${series.text("title")}: ${episode.text("title")}" }
        }
    }

    private fun JsonObject.sections() = this["sections"]!!.jsonArray.map { it.jsonObject }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content

    @After
    fun stopBackend() {
        System.clearProperty("flags")
        Host.stopBackend()
    }
}
