package start

import android.content.Intent
import android.media.tv.TvContract
import backend.Catalog
import backend.str
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import no.renrolor.tv.view.DeeplinkInterceptorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The TV home screen's initialise broadcast fills the system TV provider with the app's channel and headliners. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class HeadlinersTest {
    @Test
    fun initializeProgramsFillsThePreviewChannelWithTheFeaturedContent() {
        // The system sends it once the app is installed, before anyone opens it: the process starts for it alone.
        val host = Host()
        host.broadcast(TvContract.ACTION_INITIALIZE_PROGRAMS)

        // The featured sections' programmes and series, in order, each in the channel.
        val catalog = Catalog.load()
        val featured = catalog.pages.flatMap { it["sections"]!!.jsonArray }.map { it as JsonObject }
            .filter { it.str("style") == "featured" }
            .flatMap { s -> s["plugs"]!!.jsonArray.map { it.jsonPrimitive.content } }
            .map { ref -> ref.substringAfter(':').let { catalog.program(it) ?: catalog.seriesById(it) }!!.str("title") }
        // The work runs in the background: the program's time passes until it has written them (at most 20 s more).
        for (i in 0 until 20) if (host.previewPrograms().size < featured.size) host.settle(1000)

        val app = RuntimeEnvironment.getApplication()
        val channel = host.channels().single()
        assertEquals(app.getString(R.string.app_name), channel["display_name"])
        assertEquals(TvContract.Channels.TYPE_PREVIEW, channel["type"])
        val logo = app.contentResolver.openInputStream(TvContract.buildChannelLogoUri(channel["_id"]!!.toLong()))!!.use { it.readBytes() }
        assertTrue(logo.isNotEmpty())
        val programs = host.previewPrograms()
        assertEquals(featured, programs.map { it["title"] })
        assertTrue(programs.all { it["channel_id"] == channel["_id"] })

        // A click on one opens the deep-link activity with a link that the deep-link parser accepts.
        val intent = Intent.parseUri(programs.first()["intent_uri"], Intent.URI_INTENT_SCHEME)
        assertEquals(DeeplinkInterceptorActivity::class.java.name, intent.component!!.className)
        assertEquals("tv.renrolor.no", intent.data!!.host)
        // The click opens the content's own page.
        host.openPreviewProgram(1)
        host.waitFor { shown -> programs.first()["short_description"] in shown }
        host.close()
    }

    @After
    fun stopBackend() {
        Host.stopBackend()
        stopKoin()
    }
}
