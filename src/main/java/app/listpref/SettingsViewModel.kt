/*
 * Builds the settings-screen rows and handles the screen's reset and toggle actions. A one-slot
 * channel serves as the refresh signal: notifySettingsChanged pushes Unit into it, and each
 * signal, combined with the latest login session, rebuilds the whole row list from preferences,
 * connectivity, feature flags, remote config and device info. A second flow maps the same signal
 * to the debug menu's items through a small Flow and FlowCollector pair. Actions write shared
 * preferences with commit and then call notifySettingsChanged, so the rebuilt list reads the
 * values just written.
 */
package app.listpref

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.common.PreferenceStore
import app.common.PackageInfos.getPackageInfo2
import app.login4.LoginRepository
import app.notifications2.PushNotificationRepository
import app.preferences2.DebugFlag
import app.preferences2.FeatureFlagKey
import app.profile.data.Profile
import app.profile.data.ProfileDataSource
import app.profile.data.SessionState
import app.region.NetworkPreferences
import debugmenu.DebugMenuItemsFactory
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import navigation.compose.SettingsClick
import app.analytics.SnowplowTracker
import icons.AppIcons
import no.renrolor.tv.R

/**
 * Only loginRepository, pushNotificationRepository and snowplowTracker are public, which is what
 * lets extension functions in this package, such as enableNotificationTopic, reach them.
 */
class SettingsViewModel(
    private val settingsRepository: DebugMenuItemsFactory,
    private val playerStorage: NetworkPreferences,
    val loginRepository: LoginRepository,
    private val settingsStorage: PreferenceStore,
    private val userProfileStorage: ProfileDataSource,
    val pushNotificationRepository: PushNotificationRepository,
    val snowplowTracker: SnowplowTracker,
) : ViewModel() {
    /**
     * Flow that maps every upstream Unit to a freshly built debug-menu item list; collection runs
     * in the caller's coroutine, and each emit suspends until the downstream collector has handled
     * the list.
     */
    class SettingsItemsFlow(
        private val upstream: Flow<Unit>,
        private val viewModel: SettingsViewModel,
    ) : Flow<List<SettingsItem>> {
        override suspend fun collect(collector: FlowCollector<List<SettingsItem>>) {
            upstream.collect(SettingsItemsCollector(collector, viewModel))
        }
    }

    /**
     * Each signal calls buildItems again, so the emitted list reflects the debug state at the
     * moment of the signal rather than at creation.
     */
    private class SettingsItemsCollector(
        private val downstream: FlowCollector<List<SettingsItem>>,
        private val viewModel: SettingsViewModel,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            downstream.emit(viewModel.settingsRepository.buildItems())
        }
    }

    /**
     * With capacity 1, trySend only succeeds while the slot is empty, so several
     * notifySettingsChanged calls made before a collector reads collapse into one rebuild.
     */
    private val viewModelScope = Channel<Unit>(1)

    /**
     * combine emits nothing until both the channel and sessionFlow have produced a value, so no
     * list appears before the first notifySettingsChanged; after that, a new session or a new
     * signal rebuilds the list with the latest value of the other.
     */
    val settingsItems =
        viewModelScope.receiveAsFlow().combine(loginRepository.sessionFlow) { _, profileStateEvent ->
            return@combine buildList {
                val packageManager = settingsRepository.context
                val playerStorage = settingsRepository.playerStorage
                // Read once per rebuild and reused for the autoplay icon, subtitle and switch
                // state, so these three always agree within one list.
                val isMobileDataAllowed = playerStorage.isMobileDataAllowed()

                add(SettingsItem.SectionTitleItem(packageManager.getString(R.string.settings_section_video)))

                // With Data Saver active the quality is always shown as automatic
                val connectivityManager = playerStorage.connectivityManager
                // Counts as on only from API 24, on a metered network whose background restriction
                // status is enabled; on older versions the && short-circuits before the API 24
                // property is read.
                val dataSaverEnabled =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        connectivityManager.isActiveNetworkMetered &&
                        connectivityManager.restrictBackgroundStatus ==
                        ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
                // Fallback label, kept as well when the stored display value comes back null.
                var videoQuality = "Automatisk (Anbefalt)"
                if (!dataSaverEnabled) {
                    // The label shown comes from the preference key with DISPLAY_VALUE_KEY
                    // appended, not from the key itself.
                    val key = playerStorage.context.getString(R.string.pref_key_video_quality) + "DISPLAY_VALUE_KEY"
                    videoQuality =
                        playerStorage.sharedPreferences.getString(key, "Automatisk (Anbefalt)") ?: videoQuality
                }

                add(
                    SettingsItem.IconTitleAndSubtitleItem(
                        icon = AppIcons.videoQuality,
                        title = packageManager.getString(R.string.settings_video_quality_title),
                        subtitle = packageManager.getString(R.string.settings_video_quality_subtitle, videoQuality),
                        settingsClick = SettingsClick.VIDEO_QUALITY,
                    ),
                )
                add(
                    SettingsItem.SwitchItem(
                        icon = if (isMobileDataAllowed) AppIcons.autoplayOn else AppIcons.autoplayOff,
                        title = packageManager.getString(R.string.settings_autoplay_title),
                        subtitle =
                            packageManager.getString(
                                if (isMobileDataAllowed) {
                                    R.string.settings_autoplay_on
                                } else {
                                    R.string.settings_autoplay_off
                                },
                            ),
                        isOn = isMobileDataAllowed,
                        settingsClick = SettingsClick.AUTOPLAY_TRAILER,
                    ),
                )

                // Only LoggedIn adds the profile sections; SignedOut and Pending get a single info
                // row, and any other state throws.
                if (profileStateEvent is SessionState.LoggedIn) {
                    val adultText = packageManager.getString(R.string.settings_section_adult_profile)
                    add(SettingsItem.SectionTitleItem(adultText))
                    // The signed-in user's adult profile: the one whose email is the session's
                    // (another adult signed in on the device has its own).
                    val adultProfile = profileStateEvent.allProfiles.filterIsInstance<Profile.Adult>().singleOrNull { it.email == profileStateEvent.email }
                    // singleOrNull gives null both when no adult profile has the session's email
                    // and when more than one does, and then the edit row is left out.
                    if (adultProfile != null) {
                        add(
                            SettingsItem.EditAdultProfileItem(
                                shortName = adultProfile.shortName,
                                title = packageManager.getString(R.string.settings_edit_profile_title),
                                email = profileStateEvent.email ?: "",
                            ),
                        )
                    }
                    // The logout row is added for every signed-in session, even when no matching
                    // adult profile was found.
                    add(
                        SettingsItem.IconAndTitleItem(
                            icon = AppIcons.logout,
                            title = packageManager.getString(R.string.settings_logout),
                            settingsClick = SettingsClick.LOGOUT,
                            false,
                        ),
                    )

                    val childHeader = packageManager.getString(R.string.settings_section_child_profiles)
                    add(SettingsItem.SectionTitleItem(childHeader))
                    val childProfiles = profileStateEvent.allProfiles.filterIsInstance<Profile.Child>()
                    // One row per child in list order; avatarUrl stays empty when the avatar, its
                    // images or the head image is missing.
                    childProfiles.forEach { profile ->
                        var avatarUrl = ""
                        val images = profile.avatar?.images
                        if (images != null) {
                            avatarUrl = images.head ?: ""
                        }
                        // E.g. name X and age 7 give "X, 7 år".
                        val title = profile.name + ", " + profile.age + " å" + "r"
                        // A null age limit gives the fixed off text; otherwise the limit value
                        // follows the label.
                        val ageLimitText =
                            profile.ageLimit?.let { "Alderskontroll ${it}" } ?: "Alderskontroll av"
                        val profileId = profile.profileId
                        val item = SettingsItem.EditChildProfileItem(
                            iconUrl = avatarUrl,
                            title = title,
                            subtitle = ageLimitText,
                            profileId = profileId,
                        )
                        add(item)
                    }
                    // The add-child row and the info text close the child section even when there
                    // are no children.
                    val addChildText = packageManager.getString(R.string.settings_add_child_profile)
                    add(
                        SettingsItem.IconAndTitleItem(
                            icon = AppIcons.addProfile,
                            title = addChildText,
                            settingsClick = SettingsClick.ADD_CHILD_PROFILE,
                            false,
                        ),
                    )
                    val supportingText = "Du kan sette alderskontroll på hver enkelt profil"
                    add(SettingsItem.ParentalControlInfoItem(supportingText))
                } else if (
                    profileStateEvent == SessionState.SignedOut ||
                    profileStateEvent is SessionState.Pending
                ) {
                    add(
                        SettingsItem.ParentalControlInfoItem(
                            text =
                                "For å få alderskontroll, barneprofiler og nyheter fra ditt " + "distrikt, må du opprette en Acme-profil",
                        ),
                    )
                } else {
                    // Keeps the branch exhaustive: an unhandled session state stops the rebuild
                    // with an exception raised inside the flow.
                    throw NoWhenBranchMatchedException()
                }
                val featureFlags =
                    settingsRepository.featureFlagsRepository
                if (featureFlags.isEnabled(FeatureFlagKey.PUSH_NOTIFICATIONS)) {
                    add(SettingsItem.SectionTitleItem(packageManager.getString(R.string.settings_section_notifications)))
                    // When the system blocks the app's notifications, the premiere switch is shown
                    // disabled; its isOn still reflects the stored topic flag.
                    val systemEnabled = NotificationManagerCompat.from(packageManager).areNotificationsEnabled()
                    add(
                        SettingsItem.SwitchItem(
                            icon = AppIcons.notifications,
                            title = packageManager.getString(R.string.settings_notifications_premiere_title),
                            subtitle = packageManager.getString(R.string.settings_notifications_premiere_subtitle),
                            isOn = settingsRepository.pushNotificationRepository.isTopicEnabled(),
                            settingsClick = SettingsClick.NOTIFICATIONS_PREMIERE,
                            disabled = !systemEnabled,
                        ),
                    )
                    // The extra row leads to the system notification settings, so only users who
                    // can't get notifications see it.
                    if (!systemEnabled) {
                        add(
                            SettingsItem.IconTitleAndSubtitleItem(
                                icon = null,
                                title = packageManager.getString(R.string.settings_notifications_system_title),
                                subtitle = packageManager.getString(R.string.settings_notifications_system_subtitle),
                                settingsClick = SettingsClick.NOTIFICATIONS_SETTING,
                                isAdvancedIcon = false,
                            ),
                        )
                    }
                }

                val aboutText = packageManager.getString(R.string.settings_section_about)
                add(SettingsItem.SectionTitleItem(aboutText))
                val helpSubtitle = packageManager.getString(R.string.settings_help)
                add(
                    SettingsItem.IconAndTitleItem(
                        icon = AppIcons.help,
                        title = helpSubtitle,
                        settingsClick = SettingsClick.HELP,
                        false,
                    ),
                )
                val privacyText = packageManager.getString(R.string.settings_privacy)
                add(
                    SettingsItem.IconAndTitleItem(
                        icon = AppIcons.privacy,
                        title = privacyText,
                        settingsClick = SettingsClick.PRIVACY,
                        false,
                    ),
                )
                val licensesText = packageManager.getString(R.string.settings_third_party_libs)
                add(
                    SettingsItem.IconAndTitleItem(
                        icon = AppIcons.licenses,
                        title = licensesText,
                        settingsClick = SettingsClick.THIRD_PARTY_LIBS,
                        false,
                    ),
                )

                val sharedPrefs = settingsRepository.settingsStorage.sharedPreferences
                // The debug section with the debug-menu items shows only while this flag is true;
                // resetSettings sets it back to false.
                val showSecretSettings = sharedPrefs.getBoolean("SHOW_SECRET_SETTINGS_KEY", false)
                if (showSecretSettings) {
                    val debugHeader = packageManager.getString(R.string.settings_section_debug)
                    add(SettingsItem.SectionTitleItem(debugHeader))
                    val debugItems = settingsRepository.buildItems()
                    addAll(debugItems)
                }

                val remoteConfig = settingsRepository.firebaseRemoteConfig
                // getValue returns a value object even for a key that was never set, so the source
                // field is checked instead of nullness.
                val versionInfo = remoteConfig.getValue("android_secret_settings_password")
                // Only a value delivered by the remote config counts as a password
                val secretSettingsPassword = if (versionInfo.source == 2) versionInfo.asString() else null

                // The app's versionName, device name and OS release are each formatted into a
                // resource template for the footer.
                val budPerThousandth = packageManager.getPackageInfo2().versionName
                val versionText = packageManager.getString(R.string.settings_footer_version, budPerThousandth)
                val deviceName = common.deviceName
                val deviceLabel = packageManager.getString(R.string.settings_footer_device, deviceName)
                val release = Build.VERSION.RELEASE
                val androidVersion = packageManager.getString(R.string.settings_footer_android, release)
                // Added last in every session state, so the footer always ends the list.
                add(
                    SettingsItem.FooterItem(
                        appVersion = versionText,
                        device = deviceLabel,
                        androidVersion = androidVersion,
                        secretSettingsPassword = secretSettingsPassword,
                    ),
                )
            }
        }

    /**
     * onStart sends a signal at the start of each collection, so a new collector gets a debug item
     * list right away instead of waiting for the next notifySettingsChanged.
     */
    val settingsItemsSecretAdvanced =
        SettingsItemsFlow(
            upstream = viewModelScope.receiveAsFlow().onStart { notifySettingsChanged() },
            viewModel = this,
        )

    /**
     * Returns the debug state to defaults: clears flag overrides, removes the debug preference
     * keys, switches off debug flags and the broken-feature storage, then hides secret settings
     * and refreshes. commit writes synchronously on the calling thread, so the later refresh sees
     * the cleared values.
     */
    fun resetSettings() {
        val repository = settingsRepository
        val featureFlags = repository.featureFlagsRepository
        featureFlags.clearOverrides(FeatureFlagKey.DEBUG_OVERRIDES)
        val storage = repository.settingsStorage
        val context = storage.context
        storage.sharedPreferences.edit().apply {
            remove(context.getString(R.string.debugMenu_environment))
            remove(context.getString(R.string.debugmenu_chromecast_chromecastEnvironment))
            // The chromecast environment also keeps a display label under the suffixed key, which
            // goes with it.
            remove(context.getString(R.string.debugmenu_chromecast_chromecastEnvironment) + "DISPLAY_VALUE_KEY")
            remove(context.getString(R.string.debugmenu_remoteMockStream_key))
            remove(context.getString(R.string.debugMenu_frontpageType))
            remove(context.getString(R.string.show_debug_info_key))
            commit()
        }
        checkDebugFlagStorage(repository)
        repository.brokenFeature.brokenStorage.setEnabled(false)
        // notifySettingsChanged runs after commit inside apply, so the rebuild no longer includes
        // the debug section.
        storage.sharedPreferences.edit().apply {
            putBoolean("SHOW_SECRET_SETTINGS_KEY", false)
            commit()
            notifySettingsChanged()
        }
    }

    private fun checkDebugFlagStorage(repository: DebugMenuItemsFactory) {
        val checkDebugFlagStorage = repository.debugFlagStorage
        // Calling toggle only for flags whose value is true turns flags off without turning any
        // on; a flag absent from getAll compares unequal to true and is left alone.
        for (debugFlag in DebugFlag.entries) {
            // Every debug flag that is on is switched off.
            if (checkDebugFlagStorage.getAll()[debugFlag] == true) checkDebugFlagStorage.toggle(debugFlag)
        }
    }

    /**
     * Non-suspending and safe to call from any action; if the slot is already full the send fails
     * quietly and the pending signal covers this change too.
     */
    fun notifySettingsChanged() {
        viewModelScope.trySend(Unit)
    }

    /**
     * Flips the same show-debug-info key that resetSettings removes: absent or false becomes true,
     * true becomes false, then the list is refreshed.
     */
    fun toggleSecretSettings() {
        val playerStorage = this.playerStorage
        val key = playerStorage.context.getString(R.string.show_debug_info_key)
        val sharedPrefs = playerStorage.sharedPreferences
        val wasEnabled = sharedPrefs.getBoolean(key, false)
        sharedPrefs.edit().apply {
            putBoolean(key, !wasEnabled)
            commit()
            notifySettingsChanged()
        }
    }

    companion object {
        /**
         * From API 26 this opens the app's notification page, before that the app details page;
         * with a null activity nothing is started.
         */
        fun openAppNotificationSettings(activity: Activity?) {
            val intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
                    }
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // E.g. package a.b yields the uri package:a.b.
                        data = Uri.parse("package:${activity?.packageName}")
                    }
                }
            activity?.startActivity(intent)
        }
    }
}
