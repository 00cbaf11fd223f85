package start

import app.profile.data.Profile
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import app.region.NetworkPreferences
import backend.Catalog
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import no.renrolor.tv.view.MainActivityPortable
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The program started from the phone launcher: the front page above the bottom tab bar, and a tab's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class], qualifiers = PHONE)
class PhoneTest {
    private val catalog = Catalog.load()

    private fun tabs() = listOf(R.string.phone_tab_frontpage, R.string.phone_tab_categories, R.string.phone_tab_search,
        R.string.phone_tab_live, R.string.phone_tab_my_content).map { RuntimeEnvironment.getApplication().getString(it) }

    @Test
    fun phoneLauncherShowsTheFrontPageAboveTheTabBar() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        // The splash hands on to the phone's main activity (relaunched once for its night mode).
        // The sections of plugs (the placeholder section, my content, is left out).
        val sections = catalog.page("frontpage")!!["sections"]!!.jsonArray.filter { it.jsonObject["plugs"] != null }
            .map { it.jsonObject["title"]!!.jsonPrimitive.content }
        host.waitFor { shown -> tabs().all { it in shown } && sections.drop(1).all { it in shown } }
        host.screenshot(File("target/screens/phone-front.png"))
        assertTrue(host.activity is MainActivityPortable)
        // The tabs in bar order, below the page.
        assertEquals(tabs(), host.texts().filter { it in tabs() })
        host.close()
    }

    @Test
    fun categoriesTabOpensTheOverview() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { shown -> tabs().all { it in shown } }
        host.key("TAP:" + tabs()[1])
        val categories = catalog.pages.filter { it["id"]!!.jsonPrimitive.content != "frontpage" }.map { it["title"]!!.jsonPrimitive.content }
        host.waitFor { shown -> categories.all { it in shown } }
        host.screenshot(File("target/screens/phone-categories.png"))
        // The bar stays below the overview.
        assertTrue(tabs().all { it in host.texts() })
        // The overview is the phone's page screen: its header names it above the bar's tab of the same name.
        val heading = RuntimeEnvironment.getApplication().getString(R.string.categories_overview_title)
        assertEquals(2, host.texts().count { it == heading })

        // A category opens its page, whose button opens its sub-page (its back button names the category).
        val category = catalog.pages.first { it["title"]!!.jsonPrimitive.content == categories.first() }
        val subpage = category["subpages"]!!.jsonArray.first().jsonObject
        val subpageTitle = subpage["title"]!!.jsonPrimitive.content
        host.key("TAP:" + categories.first())
        // It is the phone's page screen: its plugs show while its first plugs are still awaited (a 5 s wait of real
        // time on Dispatchers.Default, longer than this wait of the program's time), under the category's title.
        val plugs = category["sections"]!!.jsonArray.first().jsonObject["plugs"]!!.jsonArray.map { it.jsonPrimitive.content.substringAfter(':') }
            .map { (catalog.program(it) ?: catalog.seriesById(it))!!["title"]!!.jsonPrimitive.content }
        host.waitFor(3000) { shown -> subpageTitle in shown && plugs.all { it in shown } && categories.first() in shown }
        host.key("TAP:$subpageTitle")
        host.waitFor { shown -> categories.first() in shown && title(subpage) in shown && subpageTitle !in shown }
        // Back returns through both.
        host.backUntil { subpageTitle in it && title(category) in it }
        host.backUntil { shown -> categories.all { it in shown } }
        host.close()
    }

    @Test
    fun theOverviewsHeaderIsNotWhiteOnWhite() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { shown -> tabs().all { it in shown } }
        host.key("TAP:" + tabs()[1])
        val heading = RuntimeEnvironment.getApplication().getString(R.string.categories_overview_title)
        host.waitFor { shown -> shown.count { it == heading } == 2 }
        host.settle(1000)
        // The header's title and back arrow are drawn in the scheme's white: its bar is no row of light pixels edge to edge.
        val bitmap = host.draw()
        val light = { x: Int, y: Int -> bitmap.getPixel(x, y).let { (it shr 16 and 255) > 0xE0 && (it shr 8 and 255) > 0xE0 && (it and 255) > 0xE0 } }
        assertEquals(0, (0 until bitmap.height).count { y -> (0 until bitmap.width).all { x -> light(x, y) } })
        host.close()
    }

    private fun title(page: JsonObject) = page["sections"]!!.jsonArray.first().jsonObject["title"]!!.jsonPrimitive.content

    /** BACK until [shown] holds: while a page is still loading, its scaffold holds back. */
    private fun Host.backUntil(shown: (List<String>) -> Boolean) {
        repeat(10) { if (!shown(texts())) key("BACK", 2000) }
        waitFor(shown = shown)
    }

    @Test
    fun searchTabListsATypedTitlesResultWhichOpensItsPage() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { shown -> tabs().all { it in shown } }
        host.key("TAP:" + tabs()[2])
        val app = RuntimeEnvironment.getApplication()
        val field = app.getString(R.string.search_input_description)
        val program = catalog.program("prog-harbour-lights")!!
        val title = program["title"]!!.jsonPrimitive.content
        // The empty field lists the stand-in's popular searches; typed text lists its results.
        host.waitFor { "[$field]" in it && title in it }
        host.key("TAP:$field")
        host.key("TEXT:zzqx")
        host.waitFor { app.getString(R.string.search_no_results_title) in it }
        host.key("TEXT:")
        host.key("TEXT:" + title.take(7).lowercase())
        host.waitFor { "[" + app.getString(R.string.search_results_title) + "]" in it && title in it }
        host.screenshot(File("target/screens/phone-search.png"))
        host.key("TAP:$title")
        host.waitFor { program["description"]!!.jsonPrimitive.content in it }
        host.close()
    }

    @Test
    fun myContentTabAsksToLogInThenShowsTheProfilesContent() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { shown -> tabs().all { it in shown } }
        host.key("TAP:" + tabs()[4])
        val app = RuntimeEnvironment.getApplication()
        host.waitFor { app.getString(R.string.mycontent_login_text) in it }
        // Its button opens the web login, whose result comes back to the page; the account has two profiles to pick from.
        host.key("TAP:" + app.getString(R.string.my_content_login_button))
        host.key("WEBLOGIN", 8000)
        if ("OK" in host.texts()) host.key("TAP:OK", 4000)
        host.key("TAP:Alex", 5000)
        // Signed in, the tab bears the profile's name; the page shows the profile, and the profile's empty list.
        host.key("TAP:Alex", 5000)
        host.waitFor { shown -> listOf(R.string.mycontent_switch_profile, R.string.empty_favorites_not_saved).all { app.getString(it) in shown } }
        host.screenshot(File("target/screens/phone-mycontent.png"))
        host.signOut()
        host.close()
    }

    @Test
    fun aChildOnThePlaceholderAvatarPicksItsAvatarFirst() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { shown -> tabs().all { it in shown } }
        host.key("TAP:" + tabs()[4])
        val app = RuntimeEnvironment.getApplication()
        host.key("TAP:" + app.getString(R.string.my_content_login_button))
        // The catalog's user-sam has a child, Mio, still on the placeholder avatar: picked, it gets the avatar picker.
        host.key("WEBLOGIN:user-sam", 8000)
        if ("OK" in host.texts()) host.key("TAP:OK", 4000)
        host.key("TAP:Mio", 5000)
        val avatars = catalog.root["avatars"]!!.jsonArray.map { it.jsonObject }.filter { it["id"]!!.jsonPrimitive.content != "placeholder" }
        host.waitFor { shown -> app.getString(R.string.tv_gender_question) in shown && avatars.all { "[${it["description"]!!.jsonPrimitive.content}]" in shown } }
        host.screenshot(File("target/screens/phone-avatar-picker.png"))
        val chosen = avatars.last()
        host.key("TAP:" + chosen["description"]!!.jsonPrimitive.content)
        host.key("TAP:" + app.getString(R.string.avatar_picker_confirm), 6000)
        // Saved on the stand-in, the session holds the child's new avatar, and the picker has gone on to the front page.
        host.waitFor { shown ->
            val session = GlobalContext.get().get<ProfileStore>().session as? SessionState.LoggedIn
            app.getString(R.string.tv_gender_question) !in shown &&
                (session?.allProfiles?.first { it.name == "Mio" } as? Profile.Child)?.avatar?.id == chosen["id"]!!.jsonPrimitive.content
        }
        host.signOut()
        host.close()
    }

    @Test
    fun myContentsSettingsButtonOpensTheSettingsListWhoseSwitchActs() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { shown -> tabs().all { it in shown } }
        host.key("TAP:" + tabs()[4])
        val app = RuntimeEnvironment.getApplication()
        host.key("TAP:" + app.getString(R.string.settings_title))
        // The first commit's phone list: its sections (titles in capitals), the video rows and the links about the app.
        val autoplay = app.getString(R.string.settings_autoplay_title)
        host.waitFor { shown ->
            listOf(R.string.settings_section_video, R.string.settings_section_notifications, R.string.settings_section_about)
                .all { app.getString(it).uppercase() in shown } &&
                listOf(R.string.settings_help, R.string.settings_privacy).all { app.getString(it) in shown } &&
                "$autoplay ${app.getString(R.string.settings_autoplay_on)}" in shown
        }
        host.screenshot(File("target/screens/phone-settings.png"))
        // The switch goes through the settings' click handler: stored off, the row says so.
        host.key("TAP:$autoplay")
        host.waitFor { "$autoplay ${app.getString(R.string.settings_autoplay_off)}" in it }
        assertEquals(false, GlobalContext.get().get<NetworkPreferences>().isMobileDataAllowed())
        host.close()
    }

    @After
    fun stopBackend() {
        Host.stopBackend()
        stopKoin()
    }
}
