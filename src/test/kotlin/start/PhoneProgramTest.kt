package start

import backend.Catalog
import java.io.File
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
 * The phone's programme page (the first commit's ProgramScreenPortable on the phone graph's programme route): a
 * programme link opens it with the catalog's title, description and recommendations, and its play button leaves
 * it for the player; an id that the catalog lacks shows the page's error view with retry.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class], qualifiers = PHONE)
class PhoneProgramTest {
    private val catalog = Catalog.load()

    @Test
    fun programmeLinkOpensThePhoneProgrammePage() {
        val program = catalog.program("prog-harbour-lights")!!
        val title = program["title"]!!.jsonPrimitive.content
        val description = program["description"]!!.jsonPrimitive.content
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/program/prog-harbour-lights"))
        val recommendationsTitle = host.activity!!.getString(R.string.recommendations_section_title)
        val play = host.activity!!.getString(R.string.progress_text_play) + " " + title
        host.waitFor { shown -> title in shown && description in shown && recommendationsTitle in shown && play in shown }
        host.screenshot(File("target/screens/phone-program-page.png"))
        // The recommendations: other programmes of the catalog.
        val others = catalog.programs.map { it["title"]!!.jsonPrimitive.content }.filter { it != title }
        assertTrue(host.texts().any { shown -> others.any { shown.startsWith(it) } })
        // Play opens the player: the page is left.
        host.key("TAP:$play", 4000)
        host.waitFor { description !in it }
        host.close()
    }

    @Test
    fun unknownProgrammeShowsTheErrorView() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "nrktv://display/program/prog-missing"))
        val retry = host.activity!!.getString(R.string.retry)
        host.waitFor { retry in it }
        host.screenshot(File("target/screens/phone-program-error.png"))
        host.close()
    }

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
