/*
 * Runs the fragment-based TV main screen. onCreate does the startup work and sends deep links to
 * DeepLinkViewModel, and onNewIntent does the same for later intents; the navigation targets the
 * view model emits are passed to navigateTo. A Compose overlay in secondaryCompose shows the
 * profile tabs and reads the shared TabMenuState. A back-stack listener writes the selected tab
 * and search visibility into that state for the first fragment in the manager. onKeyDown moves
 * D-pad focus, onResume refreshes remote config and checks profiles, and attachBaseContext
 * installs ViewPump interceptors before the base context is attached.
 */
package no.renrolor.tv.androidtv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.channelselector.ui.PlugFragment
import com.google.firebase.analytics.FirebaseAnalytics
import app.common.ActivityRegistry
import app.common.AppHelper
import app.common.NavigationModel
import app.common.PreferenceStore
import common.collectFlowWhenStarted
import ui.binding.ComposeLayoutBinding
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import deeplink.DeepLinkViewModel
import deeplink.DeeplinkDataObject
import selrilix.activity.SelrilixActivityHelper
import selrilix.activity.InitializeAction
import app.tasks.ToastHelper
import app.velvibex.ComposeFragment
import fullscreen.FullScreenFragment
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import app.login4.LoginEvent
import app.login4.LoginRepository
import velvibex.VelviBexRepository
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import navigation.navigateTo
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.feature.norvivo.TvNorvivoWorkManager
import no.renrolor.tv.view.MobileSplashScreenActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pages.navigation.NavigationFragment
import playback.PlaybackFragment
import app.plug.ui.MultiAction
import profilepicker.ProfilePickerController
import profile.tv.UserProfilesFragment
import app.navigation.NavigationLambda
import app.navigation.ProfileScreenLambda
import search.SearchFragment
import org.koin.androidx.fragment.android.setupKoinFragmentFactory
import app.startup.DialogStateHolder
import app.startup.RemoteConfigFetcher
import app.ui.theme.ButtonStyleApplier
import tv.tabmenu.TabMenuState
import app.profiles.picker.ProfileTabs
import app.theme.ButtonViewFactory
import app.theme.CornerShapeInflater
import app.theme.ThemeAgeProvider
import app.theme.ColorSchemeLocal.ThemedAppContent
import app.navigation.tv.ActivityComposables
import app.navigation.tv.MainActivityFragmentListener
import app.navigation.tv.MigrateLoginTask
import app.navigation.tv.SetupHeadlinersTask

class AndroidTvMainActivity : AppCompatActivity() {
    private val startupPrefs: PreferenceStore by inject()
    private val appConfigLazy: DialogStateHolder by inject()
    private val sessionHelper: RemoteConfigFetcher by inject()
    private val tvDeviceCheck: AppHelper by inject()
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics

    private val tvSettingsState: LoginRepository by inject()

    private val mainViewModel: DeepLinkViewModel by viewModel()

    /**
     * Inflated on first access, which happens at setContentView; there is no locking because it is
     * only touched from activity callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ComposeLayoutBinding.inflate(layoutInflater) }

    /**
     * Passed to ProfileTabs in the overlay composition.
     */
    val backStackHolder = FocusRequester()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener and the Koin fragment factory are registered before super.onCreate because
        // super.onCreate may restore fragments from savedInstanceState, and those need both
        // already in place.
        supportFragmentManager.addFragmentOnAttachListener(MainActivityFragmentListener(this))
        setupKoinFragmentFactory()

        ActivityRegistry.bindActivity(this)

        super.onCreate(savedInstanceState)
        // A device that is not a TV gets a NonFatal report and is sent to
        // MobileSplashScreenActivity.
        if (!tvDeviceCheck.isTv) {
            Logger.report(NonFatal("This device got to AndroidTvMainActivity, but AppHelper thinks it is not a TV", intent.categories.toString(), null))
            startActivity(Intent(this, MobileSplashScreenActivity::class.java))
            finish()
        }

        setContentView(binding.root)
        if (tvDeviceCheck.isTv) TvNorvivoWorkManager.schedule(applicationContext)

        lifecycleScope.launch { SetupHeadlinersTask(this@AndroidTvMainActivity).setupHeadliners() }

        analytics = FirebaseAnalytics.getInstance(this)

        // The launch deep link is handled only on a fresh start; after a recreation the restored
        // fragments already show the result, and handling it again would repeat the navigation.
        if (savedInstanceState == null) {
            mainViewModel.handleDeepLink(
                DeeplinkDataObject.fromIntent(intent),
                isSwitchProfile = false,
                checkIfUserProfilesShouldBeOpened = get<VelviBexRepository>()::shouldShowVelviBex,
                analyticsItemId = referrer?.toString(),
            )
        }

        mainViewModel.navigationTarget.observe(this, Observer { navigateTo(it) })
        // Error messages become toasts while the activity is at least started.
        collectFlowWhenStarted(mainViewModel.errorEventsFlow) { message -> ToastHelper.showToast(this, message) }
        // A signed-in profile with terms to consent to gets the consent screen.
        collectFlowWhenStarted(get<app.profile.data.ProfileStore>().sessionFlow, no.renrolor.tv.androidtv.consent.ConsentPrompt(this))
        lifecycleScope.launch { MigrateLoginTask(this@AndroidTvMainActivity).migrateLogin() }
        val selrilixDependencies = get<SelrilixActivityHelper>()
        lifecycleScope.launch { InitializeAction(selrilixDependencies, this@AndroidTvMainActivity).run() }
        collectFlowWhenStarted(tvSettingsState.events.filterIsInstance<LoginEvent.ShowMessage>().map { it.message }, NavigationLambda(7, this))

        // primaryCompose is shown only when the debug flag is on; otherwise it keeps the
        // visibility set in its layout.
        if (get<DebugFlags>().isEnabled(DebugFlag.SHOW_SNOWPLOW_EVENTS)) {
            binding.primaryCompose.setContent(ActivityComposables.contentLambda)
            binding.primaryCompose.visibility = View.VISIBLE
        }

        val secondaryCompose = binding.secondaryCompose
        secondaryCompose.setContent {
            ThemedAppContent {
                val activity = this@AndroidTvMainActivity
                val visible = activity.getOverlayViewModel().visible.collectAsStateWithLifecycle()
                val overlayDismissed = activity.getOverlayViewModel().overlayDismissedState.collectAsStateWithLifecycle()
                // Back is captured only while the overlay is visible and not dismissed. For
                // example, visible=true and dismissed=true give false, so back falls through to
                // the fragments.
                val backEnabled = visible.value && !overlayDismissed.value
                // remember(activity) keeps the same lambda instances across recompositions, so
                // BackHandler and ProfileTabs do not receive a new callback each time.
                BackHandler(backEnabled, remember(activity) { { MultiAction(5, activity).invoke() } })
                ProfileTabs(activity.backStackHolder, remember(activity) { ProfileScreenLambda(6, activity) })
            }
        }

        // The override is set after the isTv checks above have already run in this method.
        if (intent.getStringExtra("tv-test") == getString(R.string.test_lab_extra_test_tv)) {
            AppHelper.tvOverride = true
        }

        supportFragmentManager.addOnBackStackChangedListener(
            object : FragmentManager.OnBackStackChangedListener {

                override fun onBackStackChanged() {
                    // If the last fragment is popped, the app navigates to the slide-menu home, so
                    // the screen is never left without content.
                    if (supportFragmentManager.fragments.isEmpty()) {
                        this@AndroidTvMainActivity.navigateTo(SlideMenuNavigationModelLegacy(NavigationType.SLIDE_MENU_HOME))
                    }

                    getCurrentFragment()?.let { fragment ->
                        getOverlayViewModel().selectTabForFragment(fragment)
                    }
                }

                // For a fragment that is being added or shown, that fragment decides search
                // visibility. When the main_frame fragment is removed, the fragment that remains
                // first in the manager decides instead.
                override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {
                    if (!fragment.isRemoving) {
                        getOverlayViewModel().searchVisible.value = shouldHideOverlay(fragment)
                    } else if (fragment.tag == R.id.main_frame.toString()) {
                        getCurrentFragment()?.let { fragment ->
                            getOverlayViewModel().searchVisible.value = shouldHideOverlay(fragment)
                        }
                    }
                }
            },
        )
    }

    /**
     * Returns the first entry of the manager's fragment list, or null when the list is empty.
     */
    fun getCurrentFragment(): Fragment? {
        if (supportFragmentManager.fragments.isNotEmpty()) {
            return supportFragmentManager.fragments[0]
        }
        return null
    }

    /**
     * Full-screen, plug, compose and search fragments always give true. A NavigationFragment gives
     * true when it cannot navigate, and a UserProfilesFragment follows isBackNavigationAllowed. A
     * PlaybackFragment defers to the current fragment; for example, playback committed while a
     * SearchFragment is current gives true.
     */
    fun shouldHideOverlay(fragment: Fragment): Boolean =
        when {
            fragment is FullScreenFragment ||
                fragment is PlugFragment ||
                fragment is ComposeFragment ||
                fragment is SearchFragment -> true
            fragment is NavigationFragment -> !fragment.canNavigate()
            fragment is UserProfilesFragment -> fragment.isBackNavigationAllowed()
            fragment is PlaybackFragment -> {
                // With no current fragment, the overlay is hidden. A current fragment that is
                // itself a PlaybackFragment gives false, which also stops the recursion.
                val current = getCurrentFragment() ?: return true
                current !is PlaybackFragment && shouldHideOverlay(current)
            }
            else -> false
        }

    override fun onDestroy() {
        super.onDestroy()
        // The next instance passes this flag to openVelviBexOnWarmStart in onResume.
        get<ProfilePickerController>().coldStart = true
    }

    /**
     * While a main_frame fragment exists, keys get the default handling; the D-pad rule below
     * applies only without one.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        if (supportFragmentManager.findFragmentByTag(R.id.main_frame.toString()) != null) {
            super.onKeyDown(keyCode, event)
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // focusSearch returns null when no focusable view lies below the current
                    // focus.
                    val view = currentFocus?.focusSearch(View.FOCUS_DOWN)

                    // Nothing below the current focus: move focus into the content frame.
                    if (getOverlayViewModel().overlayDismissedState.value && view == null) {
                        binding.contentFrame.requestFocus()
                        true
                    } else {
                        super.onKeyDown(keyCode, event)
                    }
                }

                else -> {
                    super.onKeyDown(keyCode, event)
                }
            }
        }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents that arrive at the running activity are handled as a profile switch, unlike the
        // launch intent in onCreate.
        mainViewModel.handleDeepLink(
            DeeplinkDataObject.fromIntent(intent),
            isSwitchProfile = true,
            checkIfUserProfilesShouldBeOpened = get<VelviBexRepository>()::shouldShowVelviBex,
            analyticsItemId = referrer?.toString(),
        )
    }

    override fun onResume() {
        super.onResume()
        ToastHelper.hideSystemUi(this)
        RemoteConfigFetcher.fetchRemoteConfig(this)
        // When the flag is set, the current intent is retargeted to the splash activity with its
        // extras kept, and this activity finishes.
        val showLoadingKey = startupPrefs.context.getString(R.string.prefs_show_loading_indicator)
        if (startupPrefs.sharedPreferences.getBoolean(showLoadingKey, false)) {
            startActivity(intent.setClass(this, MobileSplashScreenActivity::class.java))
            finish()
        }

        val navigate = { nav: NavigationModel -> navigateTo(nav) }
        val profilePickerRepository = get<ProfilePickerController>()
        val velviBexRepository = get<VelviBexRepository>()
        // Both coroutines start together, and each reads the other repository's flag at launch
        // time rather than after the other one completes.
        lifecycleScope.launch { profilePickerRepository.notifyProfileChanged(navigate, velviBexRepository.isFocusRestored) }
        lifecycleScope.launch { velviBexRepository.openVelviBexOnWarmStart(navigate, profilePickerRepository.coldStart) }
    }

    override fun attachBaseContext(newBase: Context) {
        val themeBuilder = ViewPump.builder()
        // The interceptors take newBase.resources because the activity's own resources are not
        // usable until attachBaseContext has completed.
        themeBuilder.addInterceptor(ButtonStyleApplier(newBase.resources))
        themeBuilder.addInterceptor(
            CornerShapeInflater(
                newBase.resources,
                get<ThemeAgeProvider>()
            )
        )
        themeBuilder.addInterceptor(ButtonViewFactory())
        val theme = themeBuilder.build()
        // viewpump 2.0.3 wraps with the instance installed by init, not one passed to wrap.
        ViewPump.init(theme)
        val wrappedContext = ViewPumpContextWrapper.wrap(newBase)
        super.attachBaseContext(wrappedContext)
    }

    /**
     * Resolved from Koin on the first getOverlayViewModel call and cached afterward.
     */
    private val overlayStateLazy = inject<TabMenuState>()
    fun getOverlayViewModel(): TabMenuState = overlayStateLazy.value
}
