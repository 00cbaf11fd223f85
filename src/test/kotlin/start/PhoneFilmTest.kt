package start

import backend.Catalog
import java.io.File
import kotlinx.serialization.json.int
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

/**
 * The phone's film page (the first commit's FilmScreenPortable on the phone graph's film route): a programme tile
 * of the front page (a programme of no series) opens it with the catalog's title, description, length and
 * recommendations; its details tab shows the film's information, and play leaves it for the player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class], qualifiers = PHONE)
class PhoneFilmTest {
    private val catalog = Catalog.load()

    @Test
    fun aProgrammeTileOpensThePhoneFilmPage() {
        val program = catalog.program("prog-harbour-lights")!!
        val title = program["title"]!!.jsonPrimitive.content
        val description = program["description"]!!.jsonPrimitive.content
        val length = "${program["durationMinutes"]!!.jsonPrimitive.int} min"
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        // The ranked row shows its first tiles (the first: an episode of its series); a swipe along it brings the
        // programme's, the third, into view.
        val first = "1 " + catalog.episode("ep-pm-s1e2")!!.second["title"]!!.jsonPrimitive.content
        host.waitFor { "[$first]" in it }
        host.key("SWIPE:$first", 2000)
        host.waitFor { "[3 $title]" in it }
        host.key("TAP:3 $title", 4000)

        val detailsTab = host.activity!!.getString(R.string.program_page_selector_details)
        val play = "Begynn å se $title"
        // The film's other programmes of the catalog are its recommendations, under the page's tabs.
        val header = "${program["productionYear"]!!.jsonPrimitive.int} · $length"
        val others = catalog.programs.map { it["title"]!!.jsonPrimitive.content }.filter { it != title }
        host.waitFor { shown ->
            title in shown && description in shown && header in shown && play in shown && detailsTab in shown &&
                shown.any { text -> others.any { text.startsWith("$it ") } }
        }
        host.screenshot(File("target/screens/phone-film-page.png"))

        // The details tab: the film's information from the catalog's programme page.
        host.key("TAP:$detailsTab", 3000)
        val duration = host.activity!!.getString(R.string.info_duration) + " " + length
        host.waitFor { duration in it }

        // Play opens the player: the page is left.
        host.key("TAP:$play", 4000)
        host.waitFor { description !in it }
        assertTrue(host.texts().contains(title))
        host.close()
    }

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
