/*
 * Opens the TV main activity through Host with a play deep link and checks what the safe-for-user
 * overlay leads to. For a known programme, the player fills main_frame and no overlay fragment is
 * left. For an unknown one, the overlay goes, the front page's NavigationFragment shows, and the
 * latest toast carries the not-available-for-kids text.
 */
package start

import android.widget.TextView
import app.navigation3.SafeForUserOverlayFragment
import app.pages.navigation.NavigationFragment
import app.player.controls.PlayerTvFragment
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** A deep link's target passes the safe-for-user check (its overlay) before it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class SafeForUserTest {
    @Test
    fun aLinkedProgrammePassesTheCheckAndPlays() {
        val activity = open("nrktv://play/program/prog-harbour-lights")
        val fragments = activity.supportFragmentManager
        // The overlay check comes after this wait, so it sees the state once the player is in
        // place.
        host.waitFor { fragments.findFragmentById(R.id.main_frame) is PlayerTvFragment }
        assertTrue(fragments.fragments.none { it is SafeForUserOverlayFragment })
    }

    @Test
    fun aLinkWhoseCheckFailsOpensTheFrontPageWithTheMessage() {
        // The stand-in knows no such programme: its metadata call answers 404, and the check fails.
        val activity = open("nrktv://play/program/prog-unknown")
        val fragments = activity.supportFragmentManager
        // Only once no overlay fragment remains are the frame and the toast checked.
        host.waitFor { fragments.fragments.none { it is SafeForUserOverlayFragment } }
        assertTrue(fragments.findFragmentById(R.id.main_frame) is NavigationFragment)
        // The chain throws if no toast was shown or the toast has no view, which fails the test.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(2131362579)
        assertEquals(activity.getString(R.string.page_is_not_available_for_kids), toast.text.toString())
    }

    /**
     * Set only in open(); stop() reads it, so each test must call open() first.
     */
    private lateinit var host: Host

    private fun open(link: String): AndroidTvMainActivity {
        host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = link))
        return host.activity as AndroidTvMainActivity
    }

    @After
    fun stop() {
        // The host is closed before the backend and Koin are stopped.
        host.close()
        Host.stopBackend()
        stopKoin()
    }
}
