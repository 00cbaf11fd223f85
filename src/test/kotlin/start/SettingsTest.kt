package start

import android.content.SharedPreferences
import app.listpref.SettingsItem
import app.notifications2.PushNotificationRepository
import app.preferences2.DebugFlag
import app.preferences2.DebugFlagSelector
import app.preferences2.DebugFlags
import debugmenu.DebugMenuItemsFactory
import java.io.File
import navigation.compose.SettingsClick
import no.renrolor.tv.R
import no.renrolor.tv.config.BrokenFeatureSettingsActivity
import no.renrolor.tv.config.DebugFlagSettingActivity
import no.renrolor.tv.config.FeatureFlagSettingActivity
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
    fun aVideoQualityChosenFromItsListShowsOnItsRow() {
        val host = Host()
        openSettings(host)
        val quality = host.activity!!.getString(2131887101)
        val low = host.activity!!.resources.getStringArray(R.array.settings_video_quality_names).last()
        // The list's dialog stores the value with its label, which the row then reads.
        host.key("TAP:$quality")
        host.key("TAP:$low")
        host.waitFor { shown -> shown.any { it.removePrefix("> ") == "$quality $low" } }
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
        // The debug-info switch shows the debug-info setting that its row stores (low data mode stays off).
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean(host.activity!!.getString(R.string.show_debug_info_key), true).commit()
        val debugInfo = GlobalContext.get().get<DebugMenuItemsFactory>().buildItems().filterIsInstance<SettingsItem.SwitchItem>()
        assertTrue(debugInfo.single { it.settingsClick == SettingsClick.DEBUG_INFO }.isOn)
        // The list's developer section, below the fold: down into the list (from its top bar's back button), and on to it.
        host.key("DOWN")
        host.waitFor { it.any { text -> text.startsWith("> ") } }
        repeat(12) { if ("> Debug flags" !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER", 4000)
        host.waitFor { host.activity is DebugFlagSettingActivity && "Always show login promotion" in it }
        host.close()
    }

    @Test
    fun theFeatureFlagsScreenForcesAFlagOnAndTheImageRequestsOfferAvif() {
        System.setProperty("secret", "")
        val host = Host()
        openSettings(host)
        host.key("DOWN")
        repeat(20) { if ("> Feature flags" !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER", 4000)
        host.waitFor { host.activity is FeatureFlagSettingActivity && "Avif" in it }
        // The first flag's "Force on" (Avif): stored as an override, which the next image client reads.
        host.key("TAP:Force on")
        host.waitFor { app.common.ImageAcceptHeader(GlobalContext.get().get()).acceptHeader.startsWith("image/avif,") }
        host.close()
    }

    @Test
    fun aNewsRegionChosenFromALongPressOnAChannelShowsThatRegionsChannel() {
        System.setProperty("flags", "tv_feature")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null), 12000)
        // Signed in (the web login from the system's Add account): the region is the active profile's.
        host.key("ADDACCOUNT", 4000)
        host.key("WEBLOGIN", 8000)
        host.waitFor { "[Profil: Alex]" in it }
        // Up into the tab menu (the signed-in page's), along it to Direkte.
        repeat(3) { host.key("UP", 1500) }
        host.key("RIGHT", 300)
        host.key("RIGHT", 5000)
        host.waitFor { shown -> shown.any { it.startsWith("Channel One ") } }
        host.key("DOWN")
        host.waitFor { shown -> shown.any { it.startsWith("> Channel One ") } }
        // A long press on the channel opens the region choice (the stand-in's active regions), the first focused.
        host.key("LONG:CENTER")
        host.waitFor { "> West" in it && "North" in it && "South" !in it }
        host.key("DOWN")
        host.key("CENTER", 6000)
        // Stored for the profile, and the channel list now shows the region's channel in place of Channel One.
        host.waitFor { shown -> shown.any { it.startsWith("Channel One North ") || it.startsWith("> Channel One North ") } }
        host.screenshot(File("target/screens/settings-news-region.png"))
        assertEquals("region-north", GlobalContext.get().get<app.login4.LoginRepository>().session.let { (it as app.profile.data.SessionState.LoggedIn).telteRo })
        host.signOut()
        host.close()
    }

    @Test
    fun aLongPressOnTheListsFooterOpensTheFeedbackDialogWithTheInstallationId() {
        val host = Host()
        openSettings(host)
        host.key("DOWN")
        repeat(20) { if (host.texts().none { it.startsWith("> Versjon") }) host.key("DOWN", 500) }
        host.key("LONG:CENTER")
        host.waitFor { host.activity!!.getString(R.string.debugmenu_copy_installation_id_title) in it }
        // The id the dialog stored on its first opening, which its button sends with the feedback.
        val id = preferences.PreferencesProvider.getPreferences(host.activity!!).getString("NRK_INSTALLATION_ID", null)
        assertTrue(host.texts().toString(), id != null && id in host.texts())
        host.close()
    }

    @Test
    fun theSecretSettingsBrokenFeaturesAndTestStreamsOpenTheirScreensAndATestStreamPlays() {
        System.setProperty("secret", "")
        val host = Host()
        openSettings(host)
        host.key("DOWN")
        val broken = "> " + host.activity!!.getString(R.string.debugMenu_tordaDex)
        repeat(20) { if (broken !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER", 4000)
        host.waitFor { host.activity is BrokenFeatureSettingsActivity && it.any { text -> text.removePrefix("> ") == "Configs" } }
        host.key("BACK", 3000)
        host.key("DOWN")
        host.waitFor { "> " + host.activity!!.getString(R.string.debugMenu_testableStreams) in it }
        host.key("CENTER", 4000)
        // The stand-in's test streams (the catalog's programmes); the first one plays.
        val row = "Harbour Lights http://localhost:8000/playback/stream/program/prog-harbour-lights/manifest.mpd"
        host.waitFor { shown -> shown.any { it.removePrefix("> ") == row } }
        host.key("TAP:Harbour Lights", 8000)
        host.waitFor { (host.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is app.player.controls.PlayerTvFragment } }
        host.close()
    }

    @Test
    fun theBrokenFeaturesEnableButtonTurnsTheStoredFlagOnAndOffAndItsLabelFollows() {
        System.setProperty("secret", "")
        val host = Host()
        openSettings(host)
        host.key("DOWN")
        val broken = "> " + host.activity!!.getString(R.string.debugMenu_tordaDex)
        repeat(20) { if (broken !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER", 4000)
        host.waitFor { host.activity is BrokenFeatureSettingsActivity && it.any { text -> text.removePrefix("> ") == "Enable" } }
        val repository = GlobalContext.get().get<app.tordadex.TordaDexRepository>()
        host.key("TAP:Enable")
        host.waitFor { shown -> repository.isFeatureEnabled() && shown.any { it.removePrefix("> ") == "Enabled" } }
        // The second tap turns the stored flag off again, and the label says so.
        host.key("TAP:Enabled")
        host.waitFor { shown -> !repository.isFeatureEnabled() && shown.any { it.removePrefix("> ") == "Enable" } }
        host.close()
    }

    @Test
    fun theInAppUpdateTestOpensWithTheVersionOverrides() {
        System.setProperty("secret", "")
        val host = Host()
        openSettings(host)
        host.key("DOWN")
        val entry = "> " + host.activity!!.getString(R.string.debugMenu_appUpdate)
        repeat(20) { if (entry !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER", 4000)
        host.waitFor { shown -> listOf("Flexible", "Immediate", "Clear", "Restart app").all { label -> shown.any { it.removePrefix("> ") == label } } }
        host.close()
    }

    @Test
    fun theEnvironmentChoiceIsStoredAndRestartsTheAppOnTheFrontPage() {
        System.setProperty("secret", "")
        val host = Host()
        openSettings(host)
        host.key("DOWN")
        repeat(20) { if ("> Miljø localTest" !in host.texts()) host.key("DOWN", 500) }
        host.key("CENTER", 3000)
        host.waitFor { "> prod" in it && "preprod" in it }
        host.key("DOWN")
        host.key("CENTER", 4000)
        // Stored for the next process, which ProcessPhoenix starts on the front page (this host stops at the restart).
        assertEquals("preprod", GlobalContext.get().get<SharedPreferences>().getString(host.activity!!.getString(2131886344), null))
        val restart = host.restarts.single().getParcelableArrayListExtra("phoenix_restart_intents", android.content.Intent::class.java)!!.single()
        assertEquals("nrktv://frontpage", restart.dataString)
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
