package start

import app.profile.data.Profile
import kotlinx.coroutines.runBlocking
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import backend.Catalog
import java.io.File
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.login3.UserProfileStorageImpl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import profile.tv.UserProfilesFragment
import app.navigation.EditProfileFragment
import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType
import navigation.navigateTo
import app.velvibex.ComposeFragment

/** The TV profile picker after the device-code login, against the sign-in stand-in's profiles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class ProfilesTest {
    private val catalog = Catalog.load()
    /** The names of the catalog user's profiles, in its order. */
    private val names = catalog.root["users"]!!.jsonArray.first().jsonObject["profiles"]!!.jsonArray.map { id ->
        catalog.root["profiles"]!!.jsonArray.map { it.jsonObject }.first { it["id"]!!.jsonPrimitive.content == id.jsonPrimitive.content }["name"]!!.jsonPrimitive.content
    }

    @Test
    fun choosingAProfileInThePickerOpensTheFrontPageForIt() {
        val host = Host()
        openPicker(host)
        // The picker draws the stand-in's profiles, focus on the first.
        host.screenshot(File("target/screens/profiles-picker.png"))
        val shown = host.texts().map { it.removePrefix("> ") }
        assertEquals(names, names.filter { "[$it]" in shown })
        assertTrue("> [${names.first()}]" in host.texts())

        host.key("CENTER", 8000)
        // Chosen: the front page for that profile, its name on the profile tab.
        // (the second section's title: the first is the hero card, which shows its series' title)
        val section = catalog.page("frontpage")!!["sections"]!!.jsonArray[1].jsonObject["title"]!!.jsonPrimitive.content
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() !is UserProfilesFragment && section in it }
        host.screenshot(File("target/screens/profiles-chosen.png"))
        assertEquals(names.first(), (GlobalContext.get().get<ProfileStore>().session as SessionState.LoggedIn).activeProfile.name)
        host.waitFor { "[${host.activity!!.getString(R.string.tab_menu_user_profile, names.first())}]" in it }
        assertTrue(host.texts().none { "[${names.last()}]" == it })
        host.signOut()
        host.close()
    }

    @Test
    fun aNameEditedOnThePhoneShowsInThePicker() {
        val host = Host()
        openPicker(host)
        // "Rediger profiler" (the second button, below the tiles) turns on edit mode; the first tile opens its edit screen.
        host.key("DOWN")
        host.key("RIGHT")
        host.key("CENTER")
        host.waitFor { "> [${names.first()}]" in it }
        host.key("CENTER", 4000)
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is EditProfileFragment && it.any { text -> names.first() in text } }
        host.screenshot(File("target/screens/profiles-edit.png"))

        // On the phone, through the QR code: a new name; the TV's button closes the screen, and the picker shows it.
        host.key("${RENAME}Sasha")
        host.key("CENTER", 4000)
        host.waitFor { "> [Sasha]" in it }
        host.screenshot(File("target/screens/profiles-renamed.png"))
        assertTrue(host.texts().none { it.removePrefix("> ") == "[${names.first()}]" })
        assertEquals("Sasha", (GlobalContext.get().get<ProfileStore>().session as SessionState.LoggedIn).activeProfile.name)
        host.signOut()
        host.close()
    }

    @Test
    fun anotherAdultAddedOnTheTvShowsInThePickerAndLoggingItOutRemovesIt() {
        val host = Host()
        openPicker(host)
        // "Legg til profil" (the first button): the device-code login for more profiles; its code, approved as Kim.
        host.key("DOWN")
        host.key("CENTER", 5000)
        host.waitFor { "> Vis kode" in it }
        host.key("CENTER", 3000)
        host.waitFor { it.any(backend.USER_CODE::containsMatchIn) }
        host.key("APPROVE:user-kim", 8000)
        // Kim has new terms to consent to: accept them; the picker then holds the profiles of both users.
        host.waitFor { "> Godta" in it || "Godta" in it }
        host.key("DOWN")
        host.key("CENTER", 4000)
        val session = { GlobalContext.get().get<ProfileStore>().session as SessionState.LoggedIn }
        host.waitFor { session().allProfiles.map { p -> p.name } == names + "Kim" }
        assertEquals("Kim", session().activeProfile.name)
        // The picker's settings button (after "Rediger profiler"): the signed-in adult's profile, of the two adults.
        host.key("DOWN")
        host.key("RIGHT")
        host.key("RIGHT")
        host.key("CENTER", 4000)
        host.waitFor { "K Rediger profil kim@example.org" in it }
        host.key("BACK", 3000)

        // The log-out screen (the settings' "Logg ut"): Kim's row, its confirmation, confirmed.
        (host.activity as AndroidTvMainActivity).navigateTo(NavigationModel(NavigationType.CONFIRM_LOGOUT_DIALOG))
        host.waitFor { it.any { text -> text.endsWith("Kim Ingen barneprofiler") } }
        // Each row is a focus stop of its own around its button: down to Kim's row, into its button, click.
        host.key("DOWN")
        host.key("CENTER")
        host.waitFor { it.any { text -> text.startsWith("> ") && text.endsWith("Kim Ingen barneprofiler") } }
        host.screenshot(File("target/screens/logout-one-list.png"))
        host.key("CENTER", 3000)
        host.waitFor { "> ${host.activity!!.getString(R.string.logout_profile_cancel)}" in it }
        host.key("RIGHT")
        host.screenshot(File("target/screens/logout-one-confirm.png"))
        host.key("CENTER", 8000)
        // The picker without Kim; Alex's profiles stay signed in.
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment && "[${names.first()}]" in it.map { t -> t.removePrefix("> ") } }
        host.screenshot(File("target/screens/logout-one-done.png"))
        assertTrue(host.texts().none { "Kim" in it })
        assertEquals(names, session().allProfiles.map { it.name })
        host.signOut()
        host.close()
    }

    @Test
    fun anAvatarPickedForAChildShowsInThePicker() {
        val host = Host()
        openPicker(host)
        val child = names.last()
        val avatars = catalog.root["avatars"]!!.jsonArray.map { it.jsonObject }.filter { it["id"]!!.jsonPrimitive.content != "placeholder" }
        val chosen = avatars.last()
        val description = chosen["description"]!!.jsonPrimitive.content
        // "Rediger profiler", the child's tile, and on its edit screen "Endre avatar": the picker of the stand-in's avatars.
        host.key("DOWN")
        host.key("RIGHT")
        host.key("CENTER")
        host.waitFor { "> [${names.first()}]" in it }
        host.key("RIGHT")
        host.key("CENTER", 4000)
        val main = host.activity as AndroidTvMainActivity
        host.waitFor { main.getCurrentFragment() is EditProfileFragment && main.getString(R.string.change_avatar) in it }
        host.key("RIGHT")
        host.key("CENTER", 5000)
        host.waitFor { shown -> avatars.all { "[${it["description"]!!.jsonPrimitive.content}]" in shown.map { t -> t.removePrefix("> ") } } && shown.any { it.startsWith("> [") } }
        host.screenshot(File("target/screens/avatar-picker.png"))

        // The last avatar, chosen: back on the edit screen, whose "Avbryt" returns to the picker with the child's new avatar.
        repeat(avatars.size) { if ("> [$description]" !in host.texts()) host.key("RIGHT") }
        host.key("CENTER", 6000)
        host.waitFor { main.getCurrentFragment() is EditProfileFragment && "> ${main.getString(R.string.cancel)}" in it }
        host.key("CENTER", 4000)
        host.waitFor { main.getCurrentFragment() is UserProfilesFragment && it.any { text -> text.removePrefix("> ") == "[$child]" } }
        host.screenshot(File("target/screens/avatar-picked.png"))
        val session = GlobalContext.get().get<ProfileStore>().session as SessionState.LoggedIn
        assertEquals(chosen["id"]!!.jsonPrimitive.content, (session.allProfiles.first { it.name == child } as Profile.Child).avatar?.id)
        host.signOut()
        host.close()
    }

    @Test
    fun aChildProfileAgedOutsideTheCodesRuleIsRefused() {
        val host = Host()
        openPicker(host)
        val session = { GlobalContext.get().get<ProfileStore>().session as SessionState.LoggedIn }
        // The picker's settings button, and the settings' "Legg til barneprofil": the add-child page in the login WebView.
        host.key("DOWN")
        host.key("RIGHT")
        host.key("RIGHT")
        host.key("CENTER", 4000)
        val addChild = host.activity!!.getString(2131886115)
        host.waitFor { addChild in it }
        host.key("TAP:$addChild", 5000)
        // Mia, 13: refused on the page, which the WebView shows (children under 13 can have one); nothing added.
        host.key("${WEB_FORM}Mia;13", 3000)
        val web = findWebView(host.activity!!.window.decorView)!!
        assertTrue(Shadows.shadowOf(web).lastLoadDataWithBaseURL.data.contains("Barn under 13 år kan få barneprofil."))
        assertTrue(host.activity is LoginActivity)
        assertTrue(session().allProfiles.none { it.name == "Mia" })
        host.signOut()
        host.close()
    }

    @Test
    fun theLoginPromotionShowsAtALaunchAfterSigningOutAndNotAgainSoon() {
        System.setProperty("flags", "login_promotion_at_launch")
        val host = Host()
        openPicker(host)
        host.signOut()
        // Started again, signed out: the stand-in enables the promotion and its counters allow it.
        host.key(Host.LAUNCH, 8000)
        val main = { host.activity as AndroidTvMainActivity }
        host.waitFor { main().getCurrentFragment() is ComposeFragment && main().getString(2131887122) in it }
        host.screenshot(File("target/screens/promotion-launch.png"))
        // Started once more within a quarter of an hour: the front page, no promotion.
        val promoted = main()
        host.key(Host.LAUNCH, 8000)
        host.waitFor { main() !== promoted && main().getCurrentFragment() != null }
        assertTrue(main().getCurrentFragment() !is ComposeFragment)
        host.close()
    }

    @Test
    fun aSignedInProgramSentToTheBackgroundIsReadBackAsSignedIn() {
        val host = Host()
        openPicker(host)
        host.key("CENTER", 8000)
        // The pause stores its time and, in the same edit, that the session was signed in. The storage gets a store of its
        // own file: the app's store is made once per process and outlives an earlier test's application.
        val file = File.createTempFile("profiles", ".preferences_pb").also { it.delete() }
        val storage = UserProfileStorageImpl(PreferenceDataStoreFactory.create { file }, GlobalContext.get().get<ProfileStore>())
        runBlocking { storage.onPause() }
        assertTrue(runBlocking { storage.getAppPausedTimestamp() } > 0 && runBlocking { storage.refreshProfiles() })
        host.close()
    }

    /** From the front page: Profiler, the device code, approval, and the welcome message's OK; the picker shows. */
    private fun openPicker(host: Host) {
        host.showDeviceCode()
        host.key("APPROVE")
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment && it.any { text -> text.startsWith("> ") } }
        // A first visit greets with the welcome message; its OK opens the picker.
        if (names.none { "> [$it]" in host.texts() }) host.key("CENTER")
        host.waitFor { it.any { text -> names.any { name -> text == "> [$name]" } } }
    }


    @After
    fun stopBackend() {
        System.clearProperty("flags")
        Host.stopBackend()
    }
}
