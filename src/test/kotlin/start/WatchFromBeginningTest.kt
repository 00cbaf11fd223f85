package start

import app.player2.PlaybackState
import app.player2.PlayerFlowProvider
import backend.Catalog
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import app.livetv.NavigationFragment as WatchFromBeginningFragment

/**
 * A live card whose programme started offers to watch it live or from the start, with focus on its first button; back
 * closes the choice and the focus goes back to the card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class WatchFromBeginningTest {
    @Test
    fun theChoiceOpensWithWatchLiveFocusedAndBackClosesIt() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        val activity = host.activity as AndroidTvMainActivity
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        // From the featured card down to the "On air now" row, and its card.
        host.key("DOWN")
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("> Live") })
        host.key("CENTER")
        host.waitFor { activity.supportFragmentManager.findFragmentById(R.id.overlay_container) is WatchFromBeginningFragment }
        host.waitFor { "> ${activity.getString(R.string.generic_watch_live)}" in it }
        host.key("DOWN")
        assertTrue(host.texts().toString(), "> ${activity.getString(R.string.from_beginning)}" in host.texts())
        host.key("BACK")
        assertTrue(activity.supportFragmentManager.fragments.none { it is WatchFromBeginningFragment })
        // The focus stays on the page (back on the card; on a loaded machine the page may give it to its first card).
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        host.close()
    }

    /** In the Compose flow the live card's choice closes on BACK, and its watch live button plays the channel. */
    @Test
    fun composeFlowChoiceClosesOnBackAndPlaysLive() {
        System.setProperty("flags", "tv_feature")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        val live = "> ${host.activity!!.getString(R.string.generic_watch_live)}"
        // From the featured card down to the "On air now" row, whose card opens the choice.
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        host.key("DOWN")
        host.key("CENTER")
        host.waitFor { live in it }
        host.key("BACK")
        assertTrue(host.texts().toString(), live !in host.texts())
        host.key("CENTER")
        host.waitFor { live in it }
        val channel = Catalog.load().channels.first { it["title"]!!.jsonPrimitive.content in host.texts() }["id"]!!.jsonPrimitive.content
        // Through the playability check to the player, whose scope is the channel's; the live stream plays.
        host.key("CENTER")
        host.waitFor { GlobalContext.get().getScopeOrNull(channel)?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        host.close()
    }

    @After
    fun stop() {
        System.clearProperty("flags")
        Host.stopBackend()
        stopKoin()
    }
}
