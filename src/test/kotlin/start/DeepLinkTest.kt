package start

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.TextView
import app.pages.navigation.NavigationFragment
import app.program.tv.ProgramFragment
import backend.Catalog
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.library.R as LoginR
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.view.MainActivityPortable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import profile.tv.UserProfilesFragment

/**
 * Links from outside the app (nrktv:// and https://tv.renrolor.no/...), fired as another app fires them,
 * open their content on a TV and on a phone; a share link is resolved by the backend first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class])
class DeepLinkTest {
    private val catalog = Catalog.load()
    private val host by lazy { Host() }

    private fun title(o: kotlinx.serialization.json.JsonObject?) = o!!["title"]!!.jsonPrimitive.content
    private val series = title(catalog.seriesById("series-lighthouse-keepers"))
    private val programme = title(catalog.program("prog-night-kitchen"))
    private val section = title(catalog.page("documentaries")!!["sections"]!!.jsonArray.first().jsonObject)
    private val channel = title(catalog.channel("channel-one"))

    private fun tv() = host.activity as AndroidTvMainActivity
    private fun content() = tv().supportFragmentManager.findFragmentById(R.id.main_frame)

    @Test
    @Config(qualifiers = TV)
    fun onTvSeriesProgrammeChannelAndPageLinksOpenTheirScreens() {
        host.launch(host.launcherIntent(phone = false, deeplink = "https://tv.renrolor.no/serie/series-lighthouse-keepers"))
        host.waitFor { series in it && content()?.javaClass?.simpleName == "SeriesFragmentAndroidTv" }
        // The programme's context (the catalog host) tells a programme from an episode.
        host.launch(host.launcherIntent(phone = false, deeplink = "https://tv.renrolor.no/program/prog-night-kitchen"))
        host.waitFor { programme in it && content() is ProgramFragment }
        host.launch(host.launcherIntent(phone = false, deeplink = "https://tv.renrolor.no/programmer/documentaries"))
        host.waitFor { section in it && content() is NavigationFragment }
        host.screenshot(File("target/screens/deeplink-page.png"))
        // The guide link opens the live tab, where each channel's card opens its guide.
        host.launch(host.launcherIntent(phone = false, deeplink = "https://tv.renrolor.no/guide"))
        host.waitFor { it.any { text -> text.startsWith("$channel ") } && content() is app.channelselector.ui.PlugFragment }
        // A channel link plays the channel live (the player's header: the programme on air, then the channel).
        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://live/channel-one"))
        // The player's controls hide a while after the stream starts; a key brings them back.
        host.settle(6000)
        host.key("UP", 1000)
        host.waitFor { channel in it.take(2) && "Direkte" in it }
    }

    @Test
    @Config(qualifiers = TV)
    fun onTvAShareLinkWithATimeOpensItsEpisodeAndPlaysItFromThatTime() {
        // The episode's share link at 10:00 opens the episode's programme page, which offers to continue there.
        host.launch(host.launcherIntent(phone = false, deeplink = "https://tv.renrolor.no/se?v=ep-pm-s1e2&t=PT10M"))
        host.waitFor { "Rain Day" in it && "> Continue" in it && content() is ProgramFragment }
        host.key("CENTER")
        val scope = { GlobalContext.get().getScopeOrNull("ep-pm-s1e2") }
        host.waitFor { scope()?.get<app.player2.PlayerFlowProvider>()?.stateFlow()?.value == app.player2.PlaybackState.STATE_PLAYING }
        val position = scope()!!.get<app.player2.NrkPlayer>().position!!
        assertTrue("plays from the link's 10:00, at $position", position in 600_000L..610_000L)
        host.show("deeplink-share-time")
    }

    @Test
    @Config(qualifiers = TV)
    fun onTvAShareLinkOpensItsEpisodeInItsSeriesAndARejectedLinkTheFrontPage() {
        val (episode, _) = catalog.episode("ep-lk-s2e1")!!
        host.launch(host.launcherIntent(phone = false, deeplink = "https://tv.renrolor.no/se?v=ep-lk-s2e1"))
        host.waitFor { "> ${title(episode)}" in it && content()?.javaClass?.simpleName == "SeriesFragmentAndroidTv" }
        host.screenshot(File("target/screens/deeplink-share.png"))

        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://bogus/series-lighthouse-keepers"))
        val front = title(catalog.page("frontpage")!!["sections"]!!.jsonArray[1].jsonObject)
        host.waitFor { front in it && content() is NavigationFragment }
    }

    @Test
    @Config(qualifiers = TV)
    fun aChildProfileGetsTheInterstitialForAnUnsafeLinkAndTheFrontPage() {
        // Profiler, the device code approved on another device, the welcome message's OK, then the child's profile.
        host.showDeviceCode()
        host.key("APPROVE")
        host.waitFor { tv().getCurrentFragment() is UserProfilesFragment && it.any { text -> text.startsWith("> ") } }
        if (host.texts().none { it == "> [Robin]" || it == "> [Alex]" }) host.key("CENTER")
        host.waitFor { "> [Alex]" in it }
        host.key("RIGHT")
        host.key("CENTER", 6000)
        // The child's first visit: its welcome video over the front page, which back closes.
        host.waitFor { "> Velkommen!" in it }
        host.key("BACK", 3000)
        host.waitFor { "[${tv().getString(R.string.tab_menu_user_profile, "Robin")}]" in it }

        // The series is above the child's age restriction: the check's overlay tells why and opens the front page.
        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://seriespage/series-lighthouse-keepers"))
        host.waitFor { content() is NavigationFragment && tv().supportFragmentManager.fragments.none { f -> f is app.navigation3.SafeForUserOverlayFragment } }
        assertEquals("$series is not suitable for this profile.", toast())
        assertTrue(host.texts().none { it == series })
        // A play link of a programme above it: its playability (ProgramExceedsProfileRestrictions) gates it; nothing plays.
        val rated = title(catalog.program("prog-mountain-road"))
        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://play/program/prog-mountain-road"))
        host.waitFor { content() is NavigationFragment && toast() == "$rated is not available for this profile." }
        assertEquals(null, GlobalContext.get().getScopeOrNull("prog-mountain-road"))
        // Signed out again, so that the next test starts signed out.
        host.signOut()
    }

    @Test
    @Config(qualifiers = TV)
    fun onTvALoginLinkOpensItsLoginPageAndItsExitTheFrontPage() {
        host.showDeviceCode()
        host.key("APPROVE")
        host.waitFor { tv().getCurrentFragment() is UserProfilesFragment }
        // The login service resolves the login site's link; its page opens in the login WebView.
        host.launch(host.launcherIntent(phone = false, deeplink = "https://innlogging.renrolor.no/app/deeplink/nrktv/profiles"))
        host.waitFor { host.activity is LoginActivity }
        val page = Uri.parse(shadowOf(host.activity!!.findViewById<WebView>(LoginR.id.loginWebView)).lastLoadedUrl)
        assertEquals("profiles", page.getQueryParameter("page"))
        // Leaving the page goes to its exit url, which the login activity hands back as the SSO deep link callback.
        host.key("WEBCANCEL")
        // Back on the front page, signed in since before the pause. The login service refreshes the tokens on this
        // callback, and a refreshed session offers no picker, so whether the picker shows over it depends on which comes first.
        host.waitFor { host.activity is AndroidTvMainActivity && "[Forside]" in it && it.any { tab -> tab.endsWith("[Profil: Alex]") } }
        host.signOut()
    }

    @Test
    @Config(qualifiers = PHONE)
    fun onAPhoneSeriesProgrammeChannelShareAndSearchLinksOpenTheirScreens() {
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/serie/series-lighthouse-keepers"))
        host.waitFor { series in it && host.activity is MainActivityPortable }
        host.launch(host.launcherIntent(phone = true, deeplink = "nrktv://display/program/prog-night-kitchen"))
        // The phone's programme page, under its top bar's back button.
        host.waitFor { programme in it && "[Tilbake]" in it }
        host.launch(host.launcherIntent(phone = true, deeplink = "nrktv://live/channel-one"))
        host.settle(6000)
        host.key("UP", 1000)
        // The phone player in portrait: what the channel airs now in its top bar, and in the channel's guide below.
        host.waitFor { shown -> shown.isNotEmpty() && shown.count { it.endsWith(shown.first()) } >= 2 }
        // A share link of a programme: the backend names it, and its page opens.
        val shared = title(catalog.program("prog-harbour-lights"))
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/se?v=prog-harbour-lights"))
        host.waitFor { shared in it && "[Tilbake]" in it }
        host.screenshot(File("target/screens/deeplink-phone-share.png"))
        // A search link opens search with its query in the field.
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/sok?q=harbour"))
        host.waitFor { it.any { text -> text.removePrefix("> ") == "harbour" } }
        // A link that the sanitizer rejects gives no link: the front page opens.
        host.launch(host.launcherIntent(phone = true, deeplink = "nrktv://bogus/series-lighthouse-keepers"))
        val front = title(catalog.page("frontpage")!!["sections"]!!.jsonArray[1].jsonObject)
        host.waitFor { front in it }
    }

    /** The text of the toast shown last. */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let(::firstText)

    private fun firstText(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstText(v.getChildAt(it)) }
        else -> null
    }

    @After
    fun stop() {
        host.close()
        Host.stopBackend()
        stopKoin()
    }
}
