package start

import android.view.View
import app.navigation.legacy.CatalogLinks
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.program.tv.ProgramFragment
import backend.Catalog
import java.io.File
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

/**
 * A programme found with the TV search opens the programme page with the catalog's title, description
 * and its recommendations; an unknown programme shows the page's error view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class ProgramPageTest {
    private val catalog = Catalog.load()
    private val program = catalog.program("prog-harbour-lights")!!
    private val title = program["title"]!!.jsonPrimitive.content

    @Test
    fun aSearchedProgrammeOpensItsPageWithRecommendationsAndAnUnknownOneItsErrorView() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { it.any { text -> text.startsWith("> ") } }
        host.key("UP")
        host.waitFor { "> [${host.activity!!.getString(R.string.tab_menu_frontpage)}]" in it }
        repeat(2) { host.key("RIGHT", 100) }
        host.key("RIGHT", 3000)
        host.activity!!.runOnUiThread { host.activity!!.findViewById<View>(R.id.search_input).requestFocus() }
        host.settle(500)
        host.key("TEXT:" + title.take(7).lowercase())
        host.waitFor { title in it }
        repeat(8) { if ("> $title" !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER")

        // The page: its title, description and play button, which has the focus, and the recommendations
        // row with the catalog's other programmes.
        val description = program["description"]!!.jsonPrimitive.content
        val play = host.activity!!.getString(R.string.program_details_play)
        host.waitFor { shown -> title in shown && description in shown && "> $play" in shown && shown.any { it.startsWith("Night Kitchen") } }
        assertTrue(current(host) is ProgramFragment)
        host.screenshot(File("target/screens/program-page.png"))

        // An id that the catalog lacks answers 404: the page shows its error view with retry.
        host.activity!!.runOnUiThread {
            (host.activity as AndroidTvMainActivity).navigateTo(
                ProgramPageNavigationModelLegacy(CatalogLinks.createProgramLink("prog-missing"), "prog-missing"),
            )
        }
        val retry = host.activity!!.getString(R.string.retry)
        host.waitFor { "> $retry" in it && title !in it }
        host.screenshot(File("target/screens/program-page-error.png"))
        host.close()
    }

    private fun current(host: Host) = (host.activity as AndroidTvMainActivity).getCurrentFragment()

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
