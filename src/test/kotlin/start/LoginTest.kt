package start

import app.common.NavigationModel
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import backend.Catalog
import backend.USER_CODE
import android.net.Uri
import android.webkit.WebView
import java.io.File
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.navigateTo
import no.renrolor.innlogging.androidservice.ui.AlreadyLoggedInDialog
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.R as LoginR
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.NavigationType
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import profile.tv.UserProfilesFragment
import app.qrcode.AcceptQrLoginFragment
import app.qrcode.R as QrR
import no.renrolor.tv.androidtv.consent.AndroidTVConsentActivity
import we.EeaIntroFragment
import we.EeaLoginCompleteFragment

/** The TV login with a device code, from the Profiler tab of the front page, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
// The sign-in library's stores outlive a program within one JVM, as they outlive a restart on a device:
// the refusal (signed out throughout) comes first, the log-out after the login.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LoginTest {
    @Test
    fun aConsentScreenOpensForNewTermsAndAcceptingThemAtTheStandInClosesIt() {
        // The catalog's user with terms to consent to approves the code; the signed-in TV opens the consent screen.
        val host = Host()
        showDeviceCode(host)
        host.key("APPROVE:user-kim")
        val terms = Catalog.load().root["terms"]!!.jsonArray.first().jsonObject
        host.waitFor { host.activity is AndroidTVConsentActivity && terms["heading"]!!.jsonPrimitive.content in it }
        val consent = host.activity as AndroidTVConsentActivity
        host.waitFor { shown -> shown.any { terms["text"]!!.jsonPrimitive.content.lines().first() in it } }
        host.screenshot(File("target/screens/consent.png"))
        // Down scrolls the terms, and once their end shows moves to the accept button; the stand-in records the acceptance.
        repeat(10) { if ("> ${terms["accept"]!!.jsonPrimitive.content}" !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER")
        host.waitFor { consent.isFinishing || consent.isDestroyed }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(consent).resultCode)
        val refreshToken = GlobalContext.get().get<LoginService>().loggedInUser.value.userState.refreshToken!!
        assertTrue("needs_consent_to_terms" !in refreshBody(refreshToken))
        host.signOut()
        host.close()
    }

    @Test
    fun aResidencyConfirmationShowsTheEeaIntroAndItsLoginEndsOnTheCompletionScreen() {
        // A programme that needs a Norwegian residency claim: the playability check's button opens the EEA intro.
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://play/program/prog-evening-news"))
        val main = host.activity as AndroidTvMainActivity
        host.waitFor { it.any { text -> text.startsWith("> ") } && main.supportFragmentManager.fragments.any { f -> f is app.playability.PlayabilityFragment } }
        host.key("CENTER")
        host.waitFor { main.getString(R.string.eea_intro_headline) in it }
        assertTrue(main.getCurrentFragment() is EeaIntroFragment)
        host.screenshot(File("target/screens/eea-intro.png"))
        // Next (the focused button) opens the device-code login in its EEA state; its approval ends on the completion screen.
        host.waitFor { "> ${main.getString(R.string.login_continue)}" in it }
        host.key("CENTER")
        host.waitFor { it.any(USER_CODE::containsMatchIn) }
        host.key("APPROVE")
        host.waitFor { main.getCurrentFragment() is EeaLoginCompleteFragment && main.getString(R.string.eea_login_complete_title) in it }
        host.screenshot(File("target/screens/eea-complete.png"))
        // The approval confirmed the residency: the stored user info carries the claim.
        assertEquals("NO", GlobalContext.get().get<LoginService>().loggedInUser.value.userState.userInfo?.countryOfResidence)
        host.signOut()
        host.close()
    }

    @Test
    fun anApprovedCodeLogsInAndOpensTheProfilePicker() {
        val host = Host()
        val code = showDeviceCode(host)

        host.key("APPROVE")
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment }
        host.screenshot(File("target/screens/login-approved.png"))
        val session = GlobalContext.get().get<ProfileStore>().session as SessionState.LoggedIn
        val catalog = Catalog.load()
        val user = catalog.root["users"]!!.jsonArray.first().jsonObject
        val names = user["profiles"]!!.jsonArray.map { id ->
            catalog.root["profiles"]!!.jsonArray.map { it.jsonObject }.first { it["id"]!!.jsonPrimitive.content == id.jsonPrimitive.content }["name"]!!.jsonPrimitive.content
        }
        assertEquals(names, session.allProfiles.map { it.name })
        assertEquals(names.first(), session.activeProfile.name)
        // The picker's route is open, and the profile tab carries the signed-in profile.
        assertTrue((host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment)
        assertTrue(host.texts().none { code in it })
        host.waitFor { "[${host.activity!!.getString(R.string.tab_menu_user_profile, names.first())}]" in it }
        host.close()
    }

    @Test
    fun aRefusedCodeShowsTheError() {
        val host = Host()
        showDeviceCode(host)

        host.key("REFUSE")
        host.waitFor { host.activity!!.getString(R.string.error_title) in it && it.none(USER_CODE::containsMatchIn) }
        host.screenshot(File("target/screens/login-refused.png"))
        val shown = host.texts()
        assertTrue(host.activity!!.getString(R.string.error_title) in shown)
        assertTrue(host.activity!!.getString(R.string.error_message_generic) in shown)
        assertTrue(shown.none { USER_CODE.containsMatchIn(it) })
        assertTrue(GlobalContext.get().get<ProfileStore>().session !is SessionState.LoggedIn)
        host.close()
    }

    @Test
    fun logOutRevokesTheTokensAndReturnsToTheSignedOutProfileTab() {
        val host = Host()
        showDeviceCode(host)
        host.key("APPROVE")
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment }
        val session = GlobalContext.get().get<ProfileStore>().session as SessionState.LoggedIn
        val refreshToken = GlobalContext.get().get<LoginService>().loggedInUser.value.userState.refreshToken!!
        assertEquals(200, refresh(refreshToken))

        // The settings' "Logg ut" (the picker's way there is not tested here): the log-out screen, "log out all", confirm.
        (host.activity as AndroidTvMainActivity).navigateTo(NavigationModel(NavigationType.CONFIRM_LOGOUT_DIALOG))
        // The list of profiles to log out, with "log out all" last: down to it.
        host.waitFor { it.any { text -> !text.startsWith("[") && session.activeProfile.name in text } }
        repeat(4) { if (!host.texts().last().startsWith("> ")) host.key("DOWN") }
        host.screenshot(File("target/screens/logout-profiles.png"))
        host.key("CENTER")
        host.waitFor { "> ${host.activity!!.getString(R.string.logout_profile_cancel)}" in it }
        host.key("RIGHT")
        host.screenshot(File("target/screens/logout-confirm.png"))
        host.key("CENTER")
        // Back on the signed-out profile tab: its login button; the stand-in refuses the revoked refresh token.
        host.waitFor { "> ${host.activity!!.getString(R.string.login_promotion_button)}" in it }
        host.screenshot(File("target/screens/logout-done.png"))
        assertEquals(400, refresh(refreshToken))
        assertTrue(GlobalContext.get().get<ProfileStore>().session !is SessionState.LoggedIn)
        host.close()
    }

    @Test
    fun webLoginFromAddAccountComesBackThroughTheCallbackAndLogsIn() {
        // The Compose flow's splash hands the sign-in callback to the login service.
        System.setProperty("flags", "tv_feature")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.key("ADDACCOUNT", 4000)
        val login = host.activity as LoginActivity
        val url = Uri.parse(shadowOf(login.findViewById<WebView>(LoginR.id.loginWebView)).lastLoadedUrl)
        assertEquals("tv.nrk.no.android2", url.getQueryParameter("client_id"))
        assertEquals("nrktv://sso/callback/tv.nrk.no.android2", url.getQueryParameter("redirect_uri"))

        host.key("WEBLOGIN", 4000)
        val store = GlobalContext.get().get<ProfileStore>()
        host.waitFor { store.session is SessionState.LoggedIn }
        val session = store.session as SessionState.LoggedIn
        assertTrue(login.isFinishing || login.isDestroyed)
        host.screenshot(File("target/screens/weblogin-done.png"))
        assertEquals(Catalog.load().root["users"]!!.jsonArray.first().jsonObject["profiles"]!!.jsonArray.size, session.allProfiles.size)
        host.signOut()
        host.close()
    }

    @Test
    fun webLoginFromAddAccountInTheDefaultFlowComesBackToTheMainActivityAndLogsIn() {
        // The default flow: the callback opens the main activity, whose deep link handling hands it to the login service.
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.key("ADDACCOUNT", 4000)
        host.key("WEBLOGIN", 8000)
        host.waitFor { host.activity is AndroidTvMainActivity && "[Profil: Alex]" in it }
        assertTrue(GlobalContext.get().get<ProfileStore>().session is SessionState.LoggedIn)
        host.signOut()
        host.close()
    }

    @Test
    fun addingAnAccountWhileSignedInShowsTheAlreadyLoggedInDialog() {
        val host = Host()
        showDeviceCode(host)
        host.key("APPROVE")
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment }

        // Settings' "Add account" for the app's account type: the authenticator answers with the dialog.
        host.key("ADDACCOUNT")
        val dialog = host.activity as AlreadyLoggedInDialog
        host.screenshot(File("target/screens/already-logged-in.png"))
        assertTrue(dialog.getString(R.string.already_logged_in) in host.texts())
        // Its OK button closes it, and the app's screen comes back.
        host.key("CENTER")
        host.waitFor { host.activity is AndroidTvMainActivity }
        assertTrue(dialog.isDestroyed)
        assertTrue(GlobalContext.get().get<ProfileStore>().session is SessionState.LoggedIn)
        host.signOut()
        host.close()
    }

    @Test
    fun withTheQrCodesLinkASignedInTvAcceptsAnotherTvsCode() {
        val host = Host()
        showDeviceCode(host)
        host.key("APPROVE")
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment }

        // Another TV shows a code; the link of its QR code opens the acceptance screen.
        host.key("QRLINK", 4000)
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is AcceptQrLoginFragment }
        // Its accept control: the approval card while pending, the "yes" button once idle.
        val accept = listOf(QrR.string.qr_display_approve, QrR.string.qr_display_yes).map { host.activity!!.getString(it) }
        host.waitFor { it.any { text -> text.removePrefix("> ") in accept } }
        host.screenshot(File("target/screens/qr-accept.png"))
        assertEquals("Initiated", otherTvStatus())
        // With the remote: the focus starts on the cancel button, the accept control is above it.
        host.key("UP")
        host.waitFor { it.any { text -> text.startsWith("> ") && text.removePrefix("> ") in accept } }
        host.key("CENTER")
        host.waitFor { otherTvStatus() == "Ready" }
        host.screenshot(File("target/screens/qr-accepted.png"))
        host.signOut()
        host.close()
    }


    /** A refresh of [token] at the sign-in stand-in, as the app would ask for it: the HTTP status. */
    private fun refresh(token: String): Int {
        val connection = URL("http://localhost:8000/connect/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("grant_type=refresh_token&scope=openid&refresh_token=$token".toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }

    /** A refresh of [token] at the sign-in stand-in: the answer's body. */
    private fun refreshBody(token: String): String {
        val connection = URL("http://localhost:8000/connect/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("grant_type=refresh_token&scope=openid&refresh_token=$token".toByteArray()) }
        return connection.inputStream.use { it.readBytes().decodeToString() }.also { connection.disconnect() }
    }

    /** From the front page: up into the tab menu, along it to Profiler, and the login button; returns the code shown. */
    private fun showDeviceCode(host: Host): String =
        host.showDeviceCode().also { host.screenshot(File("target/screens/login-code.png")) }

    @After
    fun stopBackend() {
        System.clearProperty("flags")
        Host.stopBackend()
    }
}
