package start

import app.player2.NrkPlayer
import app.player2.PlaybackState
import app.player2.PlayerFlowProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * From the program's start, the front page's episode tile that starts at 1:30 opens the player
 * through the playability check, and the episode plays from there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class PlaybackTest {
    @Test
    fun anEpisodeTilePlaysItsEpisode() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        // Focus enters the page at the featured card once it has loaded; then down past the live row to
        // the ranked "Latest" row (its tiles loaded) and left to its first tile, the episode.
        host.waitFor { host.texts().any { it.startsWith("> [The Lighthouse Keepers.") } }
        host.key("DOWN")
        host.key("DOWN")
        host.waitFor { "[1 Pebble and Moss]" in host.texts() }
        host.key("DOWN")
        repeat(2) { host.key("LEFT") }
        host.waitFor { "> [1 Pebble and Moss]" in host.texts() }
        host.key("CENTER")

        // The player scope of the episode, as the player screen opened it, once its player plays.
        val scope = { GlobalContext.get().getScopeOrNull("ep-pm-s1e2") }
        host.waitFor { scope()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        host.show("playback-playing")
        val player = scope()!!.get<NrkPlayer>()
        val start = player.position!!
        assertTrue("starts at the tile's 1:30, at $start", start in 90_000L..95_000L)
        host.settle(2000)
        assertTrue("the position moves on from $start", player.position!! >= start + 1500)
        host.close()
    }

    @After
    fun stopBackend() = Host.stopBackend()
}
