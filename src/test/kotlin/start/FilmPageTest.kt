package start

import app.film.tv.FilmFragment
import backend.Catalog
import java.io.File
import kotlinx.serialization.json.jsonPrimitive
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
 * A programme tile of the front page (a programme of no series) opens the film page with the catalog's data
 * and its recommendations; a recommendation opens its own page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class FilmPageTest {
    private val program = Catalog.load().program("prog-harbour-lights")!!
    private val title = program["title"]!!.jsonPrimitive.content
    private val recommended = Catalog.load().program("prog-mountain-road")!!
    private val other = recommended["title"]!!.jsonPrimitive.content
    private val otherDescription = recommended["description"]!!.jsonPrimitive.content

    @Test
    fun aProgrammeTileOpensItsFilmPageAndARecommendationItsOwn() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        // Down to the ranked "Latest" row, where focus lands on its third tile, the programme.
        host.key("DOWN")
        host.key("DOWN")
        host.waitFor { shown -> shown.any { it.endsWith("[3 $title]") } }
        if ("> [3 $title]" !in host.texts()) host.key("DOWN")
        host.waitFor { "> [3 $title]" in it }
        host.key("CENTER")

        val description = program["description"]!!.jsonPrimitive.content
        // Play has the focus; the recommendations start with the programme that shares a section with it.
        host.waitFor { shown -> title in shown && description in shown && shown.any { it.startsWith("> ") } && shown.any { it.startsWith(other) } }
        assertTrue((host.activity as AndroidTvMainActivity).getCurrentFragment() is FilmFragment)
        host.screenshot(File("target/screens/film-page.png"))

        host.key("DOWN")
        host.waitFor { shown -> shown.any { it.startsWith("> $other") } }
        host.key("CENTER")
        host.waitFor { shown -> other in shown && otherDescription in shown && title !in shown }
        host.screenshot(File("target/screens/film-page-recommendation.png"))
        host.close()
    }

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
