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

/** A programme tile of the front page (a programme of no series) opens the film page with the catalog's data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class FilmPageTest {
    private val program = Catalog.load().program("prog-harbour-lights")!!
    private val title = program["title"]!!.jsonPrimitive.content

    @Test
    fun aProgrammeTileOpensItsFilmPage() {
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
        host.waitFor { shown -> title in shown && description in shown }
        assertTrue((host.activity as AndroidTvMainActivity).getCurrentFragment() is FilmFragment)
        host.screenshot(File("target/screens/film-page.png"))
        host.close()
    }

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
