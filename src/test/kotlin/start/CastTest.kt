package start

import android.view.View
import android.view.ViewGroup
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.CastReceiverStandIn
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import no.renrolor.tv.R
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.chromecast.ChromecastLoginHandler
import org.koin.core.context.GlobalContext
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Chromecast on the phone: the cast framework's start, the cast button, casting a programme, the receiver's sign-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class, GoogleApiShadow::class, CastClientShadow::class], qualifiers = PHONE)
class CastTest {
    @Test
    fun castContextStartsOnThePhoneWithTheOptionsProvidersReceiver() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        // The Application started the shared CastContext off-TV; it took its options from ChromecastOptionsProvider.
        val castContext = CastContext.getSharedInstance()
        assertNotNull(castContext)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.chromecast_application_id_caster), castContext!!.castOptions.receiverApplicationId)
        assertTrue(castContext.mergedSelector!!.hasControlCategory(CastMediaControlIntent.categoryForCast("CC1AD845")))
        // The stand-in receiver is on the network, and no session runs.
        assertEquals(CastState.NOT_CONNECTED, castContext.castState)
        host.close()
    }

    @Test
    fun castButtonShowsOnThePhoneGuidesTopBar() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/guide"))
        host.waitFor { "Channel One" in it }
        host.screenshot(File("target/screens/cast-button.png"))
        // The guide's top bar holds the cast button (BubbleHost), set up for the receiver's routes, with its cast icon.
        val button = views(host.activity!!.window.decorView).filterIsInstance<MediaRouteButton>().single()
        assertTrue(button.isShown)
        assertTrue(button.routeSelector.hasControlCategory(CastMediaControlIntent.categoryForCast("CC1AD845")))
        host.close()
    }

    @Test
    fun openingAProgrammeWhileCastingLoadsItOnTheReceiver() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/guide"))
        host.waitFor { "Channel One" in it }
        // The cast button's dialog lists the receiver on the network; choosing it starts a session there.
        host.key("TAP:Cast. Disconnected", 3000)
        host.key("TAP:Stue-TV", 4000)
        val session = CastContext.getSharedInstance()!!.sessionManager.currentCastSession
        assertTrue(session!!.isConnected)
        assertEquals("Stue-TV", session.castDevice!!.friendlyName)
        // The programme on air in Channel One's guide plays the channel: on the receiver, not here.
        val now = LocalTime.now()
        val onAir = host.texts().filter { Regex("^\\d\\d:\\d\\d ").containsMatchIn(it) }.last { LocalTime.parse(it.take(5)) <= now }
        host.key("TAP:" + onAir.take(5), 6000)
        val load = CastReceiverStandIn.get().loads.last()
        assertEquals("channel-one", load.getJSONObject("media").getString("contentId"))
        assertEquals("Android", load.getJSONObject("customData").getString("deviceType"))
        assertTrue(host.texts().any { "Stue-TV" in it })
        host.close()
    }

    @Test
    fun theReceiversCodeChallengeReachesTheSignInThroughTheSessionsCommandChannel() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/guide"))
        host.waitFor { "Channel One" in it }
        host.key("TAP:Cast. Disconnected", 3000)
        host.key("TAP:Stue-TV", 4000)
        // The started session took the program's ChromecastCommand as its callback on the command channel: the
        // sign-in's request for a code challenge (as ChromecastPlayer's invite code asks for it) is answered by the
        // receiver, and the challenge is the one made from the receiver's verifier.
        val command = GlobalContext.get().get<ChromecastLoginHandler>().chromecastCommand
        var challenge: ChromecastLoginHandler.CodeChallenge? = null
        val asking = CoroutineScope(Dispatchers.IO).launch { challenge = ChromecastLoginHandler.CodeChallengeProvider(command).getCodeChallenge() }
        // The receiver's answer comes on the main thread; the provider goes on listening until cancelled.
        repeat(50) { if (challenge == null) host.settle(100) }
        asking.cancel()
        val verifier = CastReceiverStandIn.get().verifiers.last()
        val expected = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        assertEquals(expected, challenge!!.challenge)
        host.close()
    }

    @Test
    fun theMiniControllerShowsTheCastProgrammeAndPausesTheReceiver() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/guide"))
        host.waitFor { "Channel One" in it }
        host.key("TAP:Cast. Disconnected", 3000)
        host.key("TAP:Stue-TV", 4000)
        host.key("TAP:" + onAir(host), 6000)
        // Above the tab bar: the title of the receiver's media status (Channel One's metadata), and its pause button.
        assertTrue(host.texts().contains("Channel One  · Spilles på Stue-TV"))
        host.key("TAP:Pause", 3000)
        assertEquals("PAUSED", CastReceiverStandIn.get().playerState())
        // The receiver's new status turns the button to play; it plays again.
        host.key("TAP:Play", 3000)
        assertEquals("PLAYING", CastReceiverStandIn.get().playerState())
        host.close()
    }

    @Test
    fun aSignedInUsersCastLoadCarriesTheInviteCodeForTheReceiversChallenge() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        val app = host.activity!!
        host.waitFor { app.getString(R.string.phone_tab_my_content) in it }
        // Signed in on the phone (My content's web login), with a profile chosen.
        host.key("TAP:" + app.getString(R.string.phone_tab_my_content))
        host.key("TAP:" + app.getString(R.string.my_content_login_button))
        host.key("WEBLOGIN", 8000)
        if ("OK" in host.texts()) host.key("TAP:OK", 4000)
        host.key("TAP:Alex", 5000)
        // Direkte's guide button, the guide's cast button, the receiver, then the programme on air.
        host.key("TAP:" + app.getString(R.string.phone_tab_live), 4000)
        host.key("TAP:Program guide", 4000)
        host.key("TAP:Cast. Disconnected", 3000)
        host.key("TAP:Stue-TV", 4000)
        host.key("TAP:" + onAir(host), 8000)
        // The load carries an invite code that the login host made for the challenge of the receiver's own verifier.
        val customData = CastReceiverStandIn.get().loads.last().getJSONObject("customData")
        val verifier = CastReceiverStandIn.get().verifiers.last()
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        assertEquals(challenge, customData.getString("codeChallenge"))
        assertTrue(customData.getString("inviteCode").isNotBlank())
        host.close()
    }

    @Test
    fun aDirekteChannelCardsWatchLiveLoadsTheChannelOnTheReceiver() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        val app = host.activity!!
        host.waitFor { app.getString(R.string.phone_tab_live) in it }
        host.key("TAP:" + app.getString(R.string.phone_tab_live), 4000)
        host.key("TAP:Program guide", 4000)
        host.key("TAP:Cast. Disconnected", 3000)
        host.key("TAP:Stue-TV", 4000)
        host.key("BACK", 4000)
        // The Kids Channel card's choice of live or from the start: live plays on the receiver, not here.
        host.key("TAP:Kids Channel", 4000)
        host.key("TAP:" + app.getString(R.string.generic_watch_live), 6000)
        assertEquals("channel-kids", CastReceiverStandIn.get().loads.last().getJSONObject("media").getString("contentId"))
        assertTrue(host.texts().contains("Kids Channel  · Spilles på Stue-TV"))
        host.close()
    }

    @Test
    fun tappingTheMiniControllerOpensTheExpandedControllerWhosePlayPausePausesTheReceiver() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/guide"))
        host.waitFor { "Channel One" in it }
        host.key("TAP:Cast. Disconnected", 3000)
        host.key("TAP:Stue-TV", 4000)
        host.key("TAP:" + onAir(host), 6000)
        // The mini controller's body opens the phone graph's cast controller: the receiver's title, its device, its controls.
        host.key("TAP:Spilles på Stue-TV", 5000)
        val texts = host.texts()
        assertEquals("Channel One", texts.first())
        assertTrue(texts.containsAll(listOf("Stue-TV", "[Spol tilbake]", "[Spol fram]", "[Skru av lyd]")))
        host.key("TAP:Pause", 3000)
        assertEquals("PAUSED", CastReceiverStandIn.get().playerState())
        assertTrue("[Play]" in host.texts())
        host.close()
    }

    @Test
    fun theCastNotificationsTargetOpensTheControllerThroughTheSplashsLink() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = "https://tv.renrolor.no/guide"))
        host.waitFor { "Channel One" in it }
        host.key("TAP:Cast. Disconnected", 3000)
        host.key("TAP:Stue-TV", 4000)
        host.key("TAP:" + onAir(host), 6000)
        // The cast notification's tap starts ChromecastRedirectActivity, which opens nrktv://cc-controller in the splash.
        host.launch(android.content.Intent(RuntimeEnvironment.getApplication(), no.renrolor.tv.chromecast.ChromecastRedirectActivity::class.java), 8000)
        assertTrue(host.texts().containsAll(listOf("Channel One", "Stue-TV", "[Spol fram]")))
        host.close()
    }

    @Test
    fun theFrontPagesLiveTileCastsItsChannelWhileASessionIsConnected() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        val app = host.activity!!
        host.waitFor { app.getString(R.string.phone_tab_live) in it }
        host.key("TAP:" + app.getString(R.string.phone_tab_live), 4000)
        host.key("TAP:Program guide", 4000)
        host.key("TAP:Cast. Disconnected", 3000)
        host.key("TAP:Stue-TV", 4000)
        host.key("BACK", 4000)
        // The front page's "On air now" tile of Channel One, its choice of live: on the receiver, not here.
        host.key("TAP:Forside", 5000)
        host.key("TAP:Live. Channel One", 6000)
        host.key("TAP:" + app.getString(R.string.generic_watch_live), 6000)
        assertEquals("channel-one", CastReceiverStandIn.get().loads.last().getJSONObject("media").getString("contentId"))
        assertTrue(host.texts().contains("Channel One  · Spilles på Stue-TV"))
        host.close()
    }

    /** The start time of the programme on air in the guide's first channel. */
    private fun onAir(host: Host): String {
        val now = LocalTime.now()
        return host.texts().filter { Regex("^\\d\\d:\\d\\d ").containsMatchIn(it) }.last { LocalTime.parse(it.take(5)) <= now }.take(5)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @After
    fun stopBackend() {
        Host.stopBackend()
        stopKoin()
    }
}
