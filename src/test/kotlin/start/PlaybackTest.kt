package start

import app.player2.NrkPlayer
import app.player2.PlaybackState
import app.player2.PlayerFlowProvider
import org.junit.After
import org.junit.Assert.assertEquals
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
        // The screen is drawn after each step, as the device draws its frames.
        host.show("playback-0-start")
        // Focus enters the page at the featured card, goes down to the "Latest" row and left to
        // its first tile, the episode.
        listOf("DOWN", "DOWN", "DOWN", "LEFT").forEachIndexed { i, key -> host.key(key); host.show("playback-${i + 1}-$key") }
        host.key("CENTER", 4000)
        host.show("playback-5-CENTER")

        // The player scope of the episode, as the player screen opened it.
        val scope = GlobalContext.get().getScope("ep-pm-s1e2")
        val state = scope.get<PlayerFlowProvider>()
        val player = scope.get<NrkPlayer>()
        assertEquals(PlaybackState.STATE_PLAYING, state.stateFlow().value)
        val start = player.position!!
        assertTrue("starts at the tile's 1:30, at $start", start in 90_000L..95_000L)
        host.settle(2000)
        assertTrue("the position moves on from $start", player.position!! >= start + 1500)
        host.close()
    }

    @After
    fun stopBackend() = Host.stopBackend()
}
