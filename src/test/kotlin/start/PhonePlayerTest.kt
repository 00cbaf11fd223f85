package start

import app.player2.NrkPlayer
import app.player2.PlaybackState
import app.player2.PlayerFlowProvider
import no.renrolor.tv.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * On the phone a plug of the front page opens the phone graph's player route, the first commit's
 * phone player (`PlayerScreenPortable`): the episode plays, its controls hide by themselves and a
 * tap brings them back, and back closes the player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class], qualifiers = PHONE)
class PhonePlayerTest {
    private val scope = { GlobalContext.get().getScopeOrNull("ep-pm-s1e2") }

    @Test
    fun anEpisodePlaysInThePhonePlayerAndBackClosesIt() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { "[1 Pebble and Moss]" in it }
        host.key("TAP:1 Pebble and Moss")
        host.waitFor { scope()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        val player = scope()!!.get<NrkPlayer>()
        val start = player.position!!
        host.settle(2000)
        assertTrue("the position moves on from $start", player.position!! >= start + 1500)
        host.waitFor { texts -> texts.none { "Innstillinger" in it } }
        host.key("TAP:NrkMobilePlayerTestTag", 1000)
        host.waitFor(3000) { "Innstillinger" in it && "[Lukk]" in it }
        host.show("phone-player-controls")
        host.key("BACK")
        host.waitFor { "[1 Pebble and Moss]" in it && "[Forside]" in it }
        host.close()
    }

    @Test
    fun aPlayerWhoseItemFailsToLoadCloses() {
        // The link plays a programme that the catalog lacks: its metadata answers 404, the player's load fails
        // and the player closes on the view model's error, leaving the programme page below with its error view.
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "nrktv://play/prog-missing"))
        val app = RuntimeEnvironment.getApplication()
        host.waitFor { app.getString(R.string.error_title) in it.joinToString(" ") && "[Tilbake]" in it }
        assertTrue(host.texts().none { "Innstillinger" in it || it == "[Lukk]" })
        host.close()
    }

    @After
    fun tearDown() = stopKoin()
}
