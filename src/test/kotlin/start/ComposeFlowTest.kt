package start

import backend.Catalog
import backend.USER_CODE
import java.io.File
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.TvComposeMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** With the TV feature flag overridden on, the TV launcher opens the Compose flow, whose tabs open their routes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class ComposeFlowTest {
    @Test
    fun tvFeatureFlagShowsTheFrontPageAndTheProfilesTabOpensSignIn() {
        System.setProperty("flags", "tv_feature")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))

        val titles = Catalog.load().page("frontpage")!!["sections"]!!.jsonArray.drop(1)
            .map { it.jsonObject["title"]!!.jsonPrimitive.content }
        assertTrue(host.activity is TvComposeMainActivity)
        // Drawn frames, as the device shows them.
        host.waitFor { shown -> titles.first() in shown }
        host.screenshot(File("target/screens/compose-front-page.png"))
        // The sections in view: the hero and the live row fill the screen above the later ones.
        assertEquals(titles.take(1), host.texts().filter { it in titles })

        // Back takes focus to the tab menu; moving along it faster than a tab is selected passes the
        // others, and the last, the profiles tab, opens sign-in while no one is signed in.
        // The page's plugs load once frames are drawn, and focus enters the page at the first.
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        host.key("BACK")
        repeat(5) { host.key("RIGHT", ms = 200) }
        // Its first button takes focus ("> " marks the focused text).
        host.waitFor { shown -> host.activity!!.getString(R.string.login_promotion_button) in shown.map { it.removePrefix("> ") } }
        host.screenshot(File("target/screens/compose-profiles-tab.png"))
        host.close()
    }

    @Test
    fun theProfilesTabsLoginAndThePickersAddProfileOpenTheDeviceCodeLogin() {
        System.setProperty("flags", "tv_feature")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        host.key("BACK")
        repeat(4) { host.key("RIGHT", ms = 200) }
        // "Logg inn": a device code; approved, the welcome message, whose OK opens the picker.
        host.waitFor { "> ${host.activity!!.getString(R.string.login_promotion_button)}" in it }
        host.key("CENTER", 4000)
        host.waitFor { it.any(USER_CODE::containsMatchIn) }
        host.key("APPROVE", 8000)
        host.key("CENTER", 3000)
        // "Legg til profil", its "Vis kode", approved as the catalog's Sam: the picker holds both adults' profiles.
        host.key("DOWN")
        host.key("CENTER", 5000)
        host.waitFor { "> Vis kode" in it }
        host.key("CENTER", 3000)
        host.waitFor { it.any(USER_CODE::containsMatchIn) }
        host.key("APPROVE:user-sam", 8000)
        host.waitFor { shown -> listOf("[Alex]", "[Robin]", "[Sam]", "[Mio]").all { it in shown.map { t -> t.removePrefix("> ") } } }
        host.screenshot(File("target/screens/compose-added-profile.png"))
        host.signOut()
        host.close()
    }

    @After
    fun clear() {
        System.clearProperty("flags")
        Host.stopBackend()
    }
}
