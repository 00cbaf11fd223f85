package start

import app.player2.MutablePlayerFlow
import app.player2.PlaybackState
import app.player2.PlayerFlowProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * From the program's start, an episode that a later one follows: moved near its end, the player
 * counts down to the next episode on its binge button, and a tap on it plays the next one at once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class NextUpTest {
    @Test
    fun theEndOfAnEpisodeOffersTheNextOne() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { host.texts().any { it.startsWith("> [The Lighthouse Keepers.") } }
        host.key("DOWN")
        host.key("DOWN")
        host.waitFor { "[1 Pebble and Moss]" in host.texts() }
        host.key("DOWN")
        repeat(2) { host.key("LEFT") }
        host.waitFor { "> [1 Pebble and Moss]" in host.texts() }
        host.key("CENTER")

        // The 11-minute episode "Rain Day"; its next-up point is 30 seconds before its end, with a
        // 10-second countdown window.
        val scope = { GlobalContext.get().getScopeOrNull("ep-pm-s1e2") }
        host.waitFor { scope()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        scope()!!.get<MutablePlayerFlow>().seekTo(11 * 60_000L - 32_000L)
        // The offer: the binge button counts down to the next episode; the user takes it.
        host.waitFor { texts -> texts.any { it.startsWith("Neste om") } }
        host.show("next-up-offer")
        host.key("TAP:Neste om", 500)
        // Taken, the next episode plays at once, well before the countdown would have run out.
        val flow = scope()!!.get<PlayerFlowProvider>()
        host.waitFor(4000) { flow.mediaItemFlow().value?.id == "ep-pm-s1e3" && flow.stateFlow().value == PlaybackState.STATE_PLAYING }
        host.show("next-up-playing")
        assertEquals("ep-pm-s1e3", flow.mediaItemFlow().value?.id)
        host.close()
    }

    @After
    fun stopBackend() = Host.stopBackend()
}
