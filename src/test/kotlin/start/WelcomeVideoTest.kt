package start

import app.player2.PlayerFlowProvider
import app.profile.data.ProfileDataSource
import branotec.BranoTecFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import profile.tv.UserProfilesFragment

/** The welcome video of a profile's first visit, chosen in the TV profile picker after the device-code login. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class WelcomeVideoTest {

    private fun main(host: Host) = host.activity as AndroidTvMainActivity
    private fun welcomeShown(host: Host) = main(host).supportFragmentManager.fragments.any { it is BranoTecFragment }

    @Test
    fun aChildsFirstVisitPlaysItsWelcomeClipOverTheFrontPage() {
        val host = Host()
        openPicker(host)
        host.key("RIGHT")
        assertTrue(host.texts().toString(), "> [Robin]" in host.texts())
        host.key("CENTER", 10000)
        host.waitFor { welcomeShown(host) }
        // Robin is 7: the 16:9 clip, played on the welcome video's own player scope.
        val flows = GlobalContext.get().getScope("BranoTecScopeId").get<PlayerFlowProvider>()
        host.waitFor { flows.isPlayingFlow().value }
        assertEquals("739c8745-8922-4000-a9f2-df1c32979a22", flows.mediaItemFlow().value?.id)
        assertTrue(host.texts().toString(), "> Velkommen!" in host.texts())
        host.screenshot(File("target/screens/welcome-video.png"))
        // The visit is recorded, so the next one shows no video; back closes it.
        assertTrue(runBlocking { GlobalContext.get().get<ProfileDataSource>().hasBranoTecBeenShown("profile-child") })
        host.key("BACK", 4000)
        host.waitFor { !welcomeShown(host) && "[Profil: Robin]" in it }
        host.close()
    }

    @Test
    fun anAdultsFirstVisitHasNoClipAndTheOverlayClosesItself() {
        val host = Host()
        openPicker(host)
        host.key("CENTER", 10000)
        host.waitFor { main(host).getCurrentFragment() !is UserProfilesFragment && "[Profil: Alex]" in it }
        host.settle(4000)
        assertFalse(welcomeShown(host))
        assertFalse(runBlocking { GlobalContext.get().get<ProfileDataSource>().hasBranoTecBeenShown("profile-adult") })
        host.close()
    }

    /** From the front page: Profiler, the device code, approval, and the welcome message's OK; the picker shows. */
    private fun openPicker(host: Host) {
        host.showDeviceCode()
        host.key("APPROVE")
        host.waitFor { main(host).getCurrentFragment() is UserProfilesFragment && it.any { text -> text.startsWith("> ") } }
        if ("> [Alex]" !in host.texts()) host.key("CENTER")
        host.waitFor { "> [Alex]" in it }
    }

    @After
    fun stopBackend() {
        Host.stopBackend()
    }
}
