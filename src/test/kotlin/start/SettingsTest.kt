package start

import android.content.SharedPreferences
import app.notifications2.PushNotificationRepository
import app.preferences2.DebugFlag
import app.preferences2.DebugFlagSelector
import app.preferences2.DebugFlags
import java.io.File
import no.renrolor.tv.R
import no.renrolor.tv.config.DebugFlagSettingActivity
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

/** The TV settings, opened from the login screen of the profiles tab, and the advanced (secret) settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class], qualifiers = TV)
class SettingsTest {
    @Test
    fun thePremiereSwitchTurnsItsNotificationTopicOnAndOff() {
        val host = Host()
        openSettings(host)
        host.waitFor { it.any { text -> text.startsWith(host.activity!!.getString(2131886892)) } }
        val topic = GlobalContext.get().get<PushNotificationRepository>()
        assertFalse(topic.isTopicEnabled())
        // The switch's row: the topic is stored on (no restart: the program stays on the settings).
        host.key("TAP:" + host.activity!!.getString(2131886892))
        host.waitFor { topic.isTopicEnabled() }
        host.screenshot(File("target/screens/settings-premiere-on.png"))
        host.key("TAP:" + host.activity!!.getString(2131886892))
        host.waitFor { !topic.isTopicEnabled() }
        host.close()
    }

    @Test
    fun withoutARemotePasswordFiveTapsOnTheVersionOpenNoPasswordDialog() {
        System.setProperty("flags", "tv_feature")
        val host = Host()
        openSettings(host)
        val version = host.texts().first { it.startsWith("Versjon") }
        repeat(5) { host.key("TAP:$version", 500) }
        // The remote config gives the password only as the app's default: no dialog, nothing unlocked.
        assertTrue(host.texts().none { it == "OK" })
        assertFalse(GlobalContext.get().get<SharedPreferences>().getBoolean("SHOW_SECRET_SETTINGS_KEY", false))
        host.close()
    }

    @Test
    fun theAdvancedSettingsOpenTheDebugFlagsWhoseStaticSearchFlagChangesThePopularSearches() {
        System.setProperty("flags", "tv_feature")
        System.setProperty("secret", "")
        val host = Host()
        openSettings(host)
        // Right along the buttons to the advanced settings' button (the last), which opens them.
        repeat(3) { host.key("RIGHT") }
        host.key("CENTER", 4000)
        val debugHeader = host.activity!!.getString(2131886883)
        host.waitFor { debugHeader in it && "Debug flags" in it }
        host.screenshot(File("target/screens/settings-advanced.png"))
        repeat(8) { if ("> Debug flags" !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER", 4000)
        host.waitFor { "Always show login promotion" in it }
        // Focus starts on the list's first flag.
        repeat(DebugFlag.SHOW_STATIC_POPULAR_SEARCH.ordinal) { host.key("DOWN", 500) }
        host.key("CENTER")
        // Kept in the preferences: another reader of them sees the flag on.
        host.waitFor { DebugFlagSelector().isEnabled(DebugFlag.SHOW_STATIC_POPULAR_SEARCH) }
        assertTrue(GlobalContext.get().get<DebugFlags>().isEnabled(DebugFlag.SHOW_STATIC_POPULAR_SEARCH))

        // Back to the tab menu, and the search tab (left of Profiler) shows the test list of popular searches.
        repeat(3) { host.key("BACK") }
        host.key("UP")
        host.key("LEFT", 5000)
        host.waitFor { "Most popular (test list)" in it }
        host.screenshot(File("target/screens/settings-static-popular-search.png"))
        host.close()
    }

    @Test
    fun theSettingsListsDebugFlagsEntryOpensTheirScreen() {
        System.setProperty("secret", "")
        val host = Host()
        openSettings(host)
        // The list's developer section, below the fold: into the list (from its top bar), and down to it.
        host.key("TAB")
        host.key("TAB")
        repeat(12) { if ("> Debug flags" !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER", 4000)
        host.waitFor { host.activity is DebugFlagSettingActivity && "Always show login promotion" in it }
        host.close()
    }

    /** From the front page: up into the tab menu, along it to Profiler, and the login screen's settings button. */
    private fun openSettings(host: Host) {
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { it.any { text -> text.startsWith("> ") } }
        host.key("UP")
        host.waitFor { "> [${host.activity!!.getString(R.string.tab_menu_frontpage)}]" in it }
        // Along the tabs faster than a tab opens (300 ms), so only Profiler opens.
        repeat(3) { host.key("RIGHT", 100) }
        host.key("RIGHT", 1500)
        host.waitFor { "> ${host.activity!!.getString(R.string.login_promotion_button)}" in it }
        host.key("DOWN")
        host.key("CENTER", 4000)
        // Both flows' settings have the help entry.
        host.waitFor { it.any { text -> text.removePrefix("> ") == host.activity!!.getString(2131886494) } }
    }

    @After
    fun clear() {
        System.clearProperty("flags")
        System.clearProperty("secret")
        Host.stopBackend()
    }
}
