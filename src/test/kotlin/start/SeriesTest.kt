package start

import android.view.View
import app.player.controls.PlayerTvFragment
import app.player2.NrkPlayer
import java.io.File
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import search.SearchFragment
import androidx.fragment.app.FragmentActivity
import no.renrolor.tv.feature.series.ui.series.portable.SeriesFragmentMobile
import series.tv.SeriesFragmentAndroidTv

/**
 * The TV series page against the series stand-in: the front page's featured series opens it, the
 * season list lists another season's episodes and the extra material, an episode opens its sheet
 * whose play opens the player; a series that is gone shows why. On a phone the tile opens the phone's
 * page, whose seasons list their episodes, an episode playing on a tap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class SeriesTest {
    @Test
    fun theSeriesTileOpensTheSeriesWhoseSecondSeasonListsItsEpisodes() {
        val host = openSeries()
        // The seasons are below the header: the second one lists its own episodes.
        host.key("DOWN")
        host.waitFor { "> Season 1" in it && "First Watch" in it }
        host.key("RIGHT")
        host.key("CENTER")
        host.waitFor { "New Lens" in it && "Winter Gale" in it }
        assertFalse(host.texts().toString(), "First Watch" in host.texts())
        host.screenshot(File("target/screens/series-season-2.png"))
        host.close()
    }

    @Test
    fun theExtraMaterialAfterTheSeasonsListsItsOwnInstalments() {
        val host = openSeries()
        host.key("DOWN")
        host.waitFor { "> Season 1" in it && "Extra material" in it }
        host.key("RIGHT")
        host.key("RIGHT")
        host.waitFor { "> Extra material" in it }
        host.key("CENTER")
        host.waitFor { "Behind the Lamp" in it }
        assertFalse(host.texts().toString(), "First Watch" in host.texts() || "New Lens" in host.texts())
        host.close()
    }

    @Test
    fun theEndOfAPageOfInstalmentsLoadsTheNextPage() {
        // The series has more episodes than the page the app asks for (20): the rest come by the next link.
        val host = searchAndOpen("quay diary", "The Quay Diary")
        host.waitFor { host.current() is SeriesFragmentAndroidTv && "> Play S1 E1" in it }
        host.key("DOWN")
        host.key("DOWN")
        host.waitFor { "> Quay Day 1" in it }
        repeat(19) { host.key("RIGHT", 300) }
        host.waitFor { "> Quay Day 20" in it }
        host.key("RIGHT")
        host.key("RIGHT")
        host.waitFor { "> Quay Day 22" in it }
        host.close()
    }

    @Test
    fun anEpisodeOpensItsSheetWhosePlayOpensThePlayer() {
        val host = openSeries()
        host.key("DOWN")
        host.key("DOWN")
        host.waitFor { "> First Watch" in it }
        host.key("CENTER")
        val watch = host.activity!!.getString(R.string.episode_watch_button)
        // The sheet shows the episode with its season and length, its play button focused.
        host.waitFor { "> $watch" in it && "Season 1 · 44 min" in it }
        host.screenshot(File("target/screens/series-episode-sheet.png"))
        host.key("CENTER")
        host.waitFor { host.current() is PlayerTvFragment }
        host.close()
    }

    @Test
    fun aSequentialSeriesPlaysItsSeasonsTrailerInTheHeader() {
        // The catalog's sequential series gives its first season a trailer: the header's own player plays it.
        val host = searchAndOpen("fjord watch", "Fjord Watch")
        host.waitFor { host.current() is SeriesFragmentAndroidTv && "> Play S1 E1" in it }
        val trailer = GlobalContext.get().getScope("TRAILER_SCOPE_ID").get<NrkPlayer>()
        // Still playing well into the trailer: nothing stops it once the header has started it.
        host.waitFor { trailer.isPlaying == true && (trailer.position ?: 0) > 3000 }
        host.close()
    }

    @Test
    fun aGoneSeriesShowsWhyItIsGone() {
        // Search still finds the series that the catalog marks gone; its page answers 410.
        val host = searchAndOpen("old tales", "Old Tales")
        host.waitFor { "Old Tales is no longer available." in it && "The rights to Old Tales have run out." in it }
        host.screenshot(File("target/screens/series-gone.png"))
        host.close()
    }

    @Test
    @Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class], qualifiers = PHONE)
    fun onAPhoneTheSeriesTileOpensThePhonePageWhoseSecondSeasonsEpisodePlays() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { "[The Lighthouse Keepers. Two keepers, one lighthouse, many storms.]" in it }
        host.key("TAP:The Lighthouse Keepers")
        // The phone's own page (the first commit's fragment): the series' top, its seasons and episodes.
        host.waitFor { host.phonePage() != null && "Play S1 E1" in it && "Season 2" in it && it.any { t -> t.startsWith("First Watch") } }
        host.key("TAP:Season 2")
        host.waitFor { it.any { t -> t.startsWith("Winter Gale") } && it.none { t -> t.startsWith("First Watch") } }
        host.screenshot(File("target/screens/series-phone-season-2.png"))
        // A tap on the episode plays it.
        host.key("TAP:Winter Gale")
        host.waitFor { "S2 E2: Winter Gale" in it }
        host.close()
    }

    private fun Host.phonePage() =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<SeriesFragmentMobile>()?.singleOrNull()

    /** From the launcher: the search tab finds [query], whose result [title] is opened. */
    private fun searchAndOpen(query: String, title: String): Host {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { it.any { text -> text.startsWith("> ") } }
        host.key("UP")
        host.waitFor { "> [${host.activity!!.getString(R.string.tab_menu_frontpage)}]" in it }
        repeat(2) { host.key("RIGHT", 100) }
        host.key("RIGHT", 3000)
        host.waitFor { host.current() is SearchFragment }
        host.activity!!.runOnUiThread { host.activity!!.findViewById<View>(R.id.search_input).requestFocus() }
        host.settle(500)
        host.key("TEXT:$query")
        host.waitFor { title in it }
        repeat(8) { if ("> $title" !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER")
        return host
    }

    /** From the launcher: the front page's featured card, the series, opens its page with its play button. */
    private fun openSeries(): Host {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { it.any { text -> text.startsWith("> [The Lighthouse Keepers.") } }
        host.key("CENTER")
        host.waitFor { host.current() is SeriesFragmentAndroidTv && "> Play S1 E1" in it }
        return host
    }

    private fun Host.current() = (activity as AndroidTvMainActivity).getCurrentFragment()

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
