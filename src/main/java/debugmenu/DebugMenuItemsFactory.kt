/*
 * Builds the debug menu's settings rows in display order. First come the environment, front page
 * and Chromecast environment rows, which show their current values as subtitles, then a debug-info
 * switch, then eight title-only rows. Each row carries a SettingsClick target that the menu's
 * click handling acts on. Values are read from preferences when buildItems runs, so the list
 * reflects settings only at that moment and must be rebuilt to show changes. On TV every deeplink
 * and advanced-icon flag is false.
 */
package debugmenu

import android.content.Context
import app.common.AppHelper
import app.tordadex.TordaDexRepository
import featureflags.FeatureFlagStore
import navigation.compose.SettingsClick as NavigationTarget
import app.notifications2.PushNotificationRepository
import app.region.NetworkPreferences
import app.listpref.SettingsItem
import app.preferences2.DebugFlagStorage
import app.common.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class DebugMenuItemsFactory(
    val context: Context,
    val settingsStorage: PreferenceStore,
    val playerStorage: NetworkPreferences,
    val firebaseRemoteConfig: FirebaseRemoteConfig,
    val featureFlagsRepository: FeatureFlagStore,
    val debugFlagStorage: DebugFlagStorage,
    val brokenFeature: TordaDexRepository,
    private val appHelper: AppHelper,
    val pushNotificationRepository: PushNotificationRepository
) {

    /**
     * buildList returns a read-only list whose order is the order of the add calls below.
     */
    fun buildItems(): List<SettingsItem> = buildList {
        val environmentTitle = context.getString(R.string.debugmenu_environment_title)
        // The subtitle is whatever environment name the preference store reports at build time.
        val environmentName = settingsStorage.environmentName()
        // Deeplink is turned off on TV; every row below applies the same isTv test.
        val environmentDeeplink = !appHelper.isTv
        add(
            SettingsItem.IconTitleAndSubtitleItem(
                null,
                environmentTitle,
                environmentName,
                settingsClick = NavigationTarget.ENVIRONMENT,
                isDeeplink = environmentDeeplink
            )
        )

        val debugmenuFrontpageTitle = context.getString(R.string.debugmenu_frontpage)
        // The key is a string resource resolved through the store's own context. An absent key
        // yields REGULAR_FRONTPAGE, and the elvis maps a null from the platform-typed result to an
        // empty subtitle.
        val frontpageType = settingsStorage.sharedPreferences.getString(
            settingsStorage.context.getString(R.string.debugMenu_frontpageType),
            "REGULAR_FRONTPAGE"
        ) ?: ""
        val frontpageDeeplink = !appHelper.isTv
        add(
            SettingsItem.IconTitleAndSubtitleItem(
                null,
                debugmenuFrontpageTitle,
                frontpageType,
                settingsClick = NavigationTarget.FRONT_PAGE,
                isDeeplink = frontpageDeeplink
            )
        )

        val debugmenuChromecastChromecastEnvironmentTitle =
            context.getString(R.string.debugmenu_chromecast_chromecastEnvironment_title)
        // The key is the resource string with DISPLAY_VALUE_KEY appended, so this reads an entry
        // under the suffixed name rather than the setting's own key, falling back to cc_prod when
        // that entry is absent.
        val chromecastEnvironment = settingsStorage.sharedPreferences.getString(
            settingsStorage.context.getString(R.string.debugmenu_chromecast_chromecastEnvironment) + "DISPLAY_VALUE_KEY",
            "cc_prod"
        ) ?: ""
        val chromecastDeeplink = !appHelper.isTv
        add(
            SettingsItem.IconTitleAndSubtitleItem(
                null,
                debugmenuChromecastChromecastEnvironmentTitle,
                chromecastEnvironment,
                settingsClick = NavigationTarget.CHROMECAST_ENVIRONMENT,
                isDeeplink = chromecastDeeplink
            )
        )

        val debugmenuDebuginfoTitle = context.getString(R.string.debugmenu_debuginfo_title)
        val debugmenuDebuginfoSubtitle = context.getString(R.string.debugmenu_debuginfo_subtitle)
        // The debug-info switch shows its checked state from the debug-info preference that its
        // click toggles, off when unset.
        val debugInfoEnabled = playerStorage.sharedPreferences.getBoolean(
            playerStorage.context.getString(R.string.show_debug_info_key),
            false
        )
        // The switch sets isAdvancedIcon rather than isDeeplink, with the same TV test.
        val debugInfoAdvancedIcon = !appHelper.isTv
        // disabled is fixed at false, so the switch is enabled on every device.
        add(
            SettingsItem.SwitchItem(
                null,
                debugmenuDebuginfoTitle,
                debugmenuDebuginfoSubtitle,
                debugInfoEnabled,
                settingsClick = NavigationTarget.DEBUG_INFO,
                isAdvancedIcon = debugInfoAdvancedIcon,
                disabled = false
            )
        )

        // The title-only rows have no subtitle or value; only their title resource and target
        // differ.
        add(
            SettingsItem.IconAndTitleItem(
                null,
                context.getString(R.string.debugMenu_featureFlags),
                settingsClick = NavigationTarget.FEATURE_FLAGS,
                isAdvancedIcon = !appHelper.isTv
            )
        )
        add(
            SettingsItem.IconAndTitleItem(
                null,
                context.getString(R.string.debugMenu_remoteMockStream),
                settingsClick = NavigationTarget.DEBUG_FLAGS,
                isAdvancedIcon = !appHelper.isTv
            )
        )
        add(
            SettingsItem.IconAndTitleItem(
                null,
                context.getString(R.string.debugMenu_tordaDex),
                settingsClick = NavigationTarget.BROKEN_FEATURES,
                isAdvancedIcon = !appHelper.isTv
            )
        )
        add(
            SettingsItem.IconAndTitleItem(
                null,
                context.getString(R.string.debugMenu_testableStreams),
                settingsClick = NavigationTarget.TEST_STREAMS,
                isAdvancedIcon = !appHelper.isTv
            )
        )
        add(
            SettingsItem.IconAndTitleItem(
                null,
                context.getString(R.string.debugMenu_appUpdate),
                settingsClick = NavigationTarget.APP_UPDATE_TEST,
                isAdvancedIcon = !appHelper.isTv
            )
        )
        // This row only carries CRASH_APP; whatever it does happens where that target is handled.
        add(
            SettingsItem.IconAndTitleItem(
                null,
                context.getString(R.string.debugMenu_crashApp),
                settingsClick = NavigationTarget.CRASH_APP,
                isAdvancedIcon = !appHelper.isTv
            )
        )
        add(
            SettingsItem.IconAndTitleItem(
                null,
                context.getString(R.string.debugMenu_welcomeScreen),
                settingsClick = NavigationTarget.SHOW_WELCOME_SCREEN,
                isAdvancedIcon = !appHelper.isTv
            )
        )
        // Added last, so it appears at the bottom of the menu.
        add(
            SettingsItem.IconAndTitleItem(
                null,
                context.getString(R.string.debugmenu_resetSecretSettings_title),
                settingsClick = NavigationTarget.RESET_SECRET_SETTINGS,
                isAdvancedIcon = !appHelper.isTv
            )
        )
    }
}
