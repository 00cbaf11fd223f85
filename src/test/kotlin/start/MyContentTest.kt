package start

import app.player2.PlaybackState
import app.player2.PlayerFlowProvider
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import kotlinx.coroutines.runBlocking
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.library.mycontent.FavoriteDto
import no.renrolor.tv.library.mycontent.FavoriteState2
import no.renrolor.tv.library.mycontent.MyContentDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import profile.tv.UserProfilesFragment

/**
 * My content, signed in: the series page's favourite button adds the series to the profile's my content
 * (the list that the front page's my-content section fetches) and a second click takes it away; an episode
 * played for a while comes back in the list as begun (continue watching).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class MyContentTest {

    /** The featured card, the series page, and a click on its favourite button; gives the button's label. */
    private fun addFavouriteFromTheSeriesPage(host: Host): String {
        host.waitFor { it.any { text -> text.startsWith("> [The Lighthouse Keepers.") } }
        host.key("CENTER")
        val label = host.activity!!.getString(R.string.favorite_button_label)
        host.waitFor { "Two keepers, one lighthouse, many storms." in it && label in it }
        host.key("RIGHT")
        host.waitFor { "> $label" in it }
        host.key("CENTER", 3000)
        return label
    }

    @Test
    fun theFavouriteButtonOfASeriesPageAddsAndRemovesItInMyContent() {
        val host = signedIn()
        val label = addFavouriteFromTheSeriesPage(host)
        host.show("my-content-favourite-added")
        assertEquals(listOf("manual The Lighthouse Keepers"), myContent(host))
        // The focus stays on the button, and a second click removes the favourite.
        host.waitFor { "> $label" in it }
        host.key("CENTER", 3000)
        assertEquals(emptyList<String>(), myContent(host))
        host.signOut()
        host.close()
    }

    @Test
    fun theFrontPagesMyContentRowShowsAFavouriteWhoseContextMenuRemovesIt() {
        val host = signedIn()
        addFavouriteFromTheSeriesPage(host)
        // Back on the front page, its last row (my content) shows the favourite; a long press on it opens its menu,
        // whose first button takes the remote's focus.
        host.key("BACK", 4000)
        val remove = host.activity!!.getString(R.string.context_menu_delete_from_my_content)
        val openMenu = {
            repeat(4) { if ("> The Lighthouse Keepers" !in host.texts()) host.key("DOWN", 3000) }
            host.key("LONG:CENTER", 3000)
            host.waitFor { "> $remove" in it }
        }
        openMenu()
        // BACK closes the menu and leaves the favourite, the focus back on the page.
        host.key("BACK", 3000)
        host.waitFor { shown -> remove !in shown && shown.any { it.startsWith("> ") } }
        assertEquals(listOf("manual The Lighthouse Keepers"), myContent(host))
        openMenu()
        host.key("CENTER", 3000)
        // The menu closes and the row reloads: nothing left, so it greets the profile instead (the focus left with the
        // removed plug, and the page scrolled up: down again to the row).
        val greeting = { shown: List<String> -> shown.any { it.startsWith("My content Hei Alex") } }
        repeat(4) { if (!greeting(host.texts())) host.key("DOWN", 3000) }
        host.waitFor(shown = greeting)
        assertEquals(emptyList<String>(), myContent(host))
        host.signOut()
        host.close()
    }

    @Test
    fun anEpisodePlayedForAWhileIsListedAsBegun() {
        val host = signedIn()
        host.openRainDay()
        host.waitFor { GlobalContext.get().getScopeOrNull("ep-pm-s1e2")?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        // The player reports the position every five seconds while it plays.
        host.settle(12000)
        assertEquals(listOf("auto Pebble and Moss"), myContent(host))
        host.signOut()
        host.close()
    }

    /** From the program's start: the device code, approval, the welcome message's OK, and Alex's front page. */
    private fun signedIn(): Host {
        val host = Host()
        host.showDeviceCode()
        host.key("APPROVE")
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment && it.any { text -> text.startsWith("> ") } }
        if ("> [Alex]" !in host.texts()) host.key("CENTER")
        host.waitFor { "> [Alex]" in it }
        host.key("CENTER", 4000)
        return host
    }

    /** The active profile's my content as the front page's section fetches it: each entry's source and title. */
    private fun myContent(host: Host): List<String> {
        val profile = GlobalContext.get().get<ProfileStore>().session.activeProfile!!
        val state = runBlocking { GlobalContext.get().get<MyContentDataSource>().fetchFavourites(profile, 0) }
        return (state as FavoriteState2.SuccessState).favorites.map { "${it.favouriteSource} ${title(it)}" }
    }

    private fun title(favourite: FavoriteDto): String? =
        (favourite.embedded?.series?.titles ?: favourite.embedded?.programs?.titles)?.title


    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
