/*
 * Hosts the mobile UI in one of two modes chosen once at construction from a feature toggle: a
 * Compose app, or a view-binding layout with bottom navigation, a Chromecast helper and fragment
 * listeners. onCreate sends TV devices to the TV activity, sets up the chosen mode, handles the
 * launch deeplink and starts collecting navigation, message and profile flows from injected
 * objects. Picture-in-picture state is spread over four flags that are set in
 * enterPictureInPicture, onCreate, onStop and onPictureInPictureModeChanged.
 * onConfigurationChanged, onPictureInPictureModeChanged and onResume read those flags to decide
 * whether to call recreate(). The inactivity timer is started in onCreate and reset on pause and
 * on every user interaction.
 */
package no.renrolor.tv.view

import actions.ActivityActionHandler

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_UNDEFINED
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import bottomnavigation.BottomContainer
import bottomnavigation.BottomContainerFragmentCallbacks
import bottomnavigation.BottomNavigationBar
import bottomnavigation.BottomNavigationState

import chromecast.ChromecastHelper

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

import databinding.ActivityMobileMainBinding

import events.MessageEventHandler
import events.ProfileChangeHandler

import features.DebugFeature
import features.DebugToggles
import features.Feature
import features.FeatureToggles

import inactivity.InactivityViewModel

import insets.BottomNavigationInsetsListener

import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import main.Deeplink
import main.MainViewModel

import mobile.BackStackListener
import mobile.DeeplinkCallback
import mobile.DialogHierarchyListener
import mobile.LegacyNavigationHandler
import mobile.LegacyViewCollector
import mobile.MobileApp
import mobile.NavigationEventHandler
import mobile.ProfileEventAction
import mobile.SnowplowEventsOverlay
import mobile.StartupCollector

import navigation.BottomNavigationController
import navigation.CompleteChildProfileDestination
import navigation.navigateTo

import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.logging.NonFatal

import notifications.NotificationDialogHandler
import notifications.NotificationDialogListener
import notifications.NotificationsHandler

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pip.PictureInPictureController

import playback.ProgressSyncer

import profiles.ProfileManager

import profileselection.ProfileSelectionHandler

import remoteconfig.RemoteConfigValues

import session.SessionObserver

import startup.AppInitializer

import strings.StringInterceptor

import timber.log.Timber

import tracking.ActivityTracker

import translations.FontInterceptor
import translations.ResourceTextInterceptor
import translations.TextOverrides

import util.AppHelper
import util.collectLatestWhenStarted
import util.collectWhenStarted
import util.configureOrientation
import util.isPictureInPictureSupported

/**
 * Fixed 16:9 aspect ratio passed to every picture-in-picture request.
 */
private val PIP_RATIO = Rational(16, 9)

class MobileMainActivity :
    AppCompatActivity(),
    NotificationDialogListener,
    BottomNavigationController,
    PictureInPictureController {

    // Read once when the instance is constructed, so every branch below sees the same value for
    // the activity's lifetime; Koin must already be started because get runs during property
    // initialization.
    private val useComposeNavigation = get<FeatureToggles>().isEnabled(Feature.COMPOSE_NAVIGATION_PORTABLE)

    // The old view layout is not available when compose navigation is used
    private val binding: ActivityMobileMainBinding by if (useComposeNavigation) {
        // With compose navigation any read of binding throws, so every binding access in this
        // class sits inside a legacy-only branch.
        lazy(OldViewPlaceholder)
    } else {
        // No synchronization is used; binding is only read from lifecycle callbacks on the main
        // thread.
        lazy(LazyThreadSafetyMode.NONE) { ActivityMobileMainBinding.inflate(layoutInflater) }
    }

    // Assigned only in the legacy branch of onCreate; onPause and onResume guard their calls with
    // the same toggle.
    private lateinit var chromecastHelper: ChromecastHelper

    // Assigned only in the legacy branch of onCreate; showBottomNavigation and
    // hideBottomNavigation use it directly.
    private lateinit var bottomContainer: BottomContainer

    // Returns true only when the device supports PiP, the API level is 26 or higher and the system
    // call succeeds; a thrown IllegalStateException is logged as non-fatal and reported as false.
    override fun enterPictureInPicture(): Boolean {
        return if (isPictureInPictureSupported(this) && SDK_INT >= 26) {
            // Saved before entering so onPictureInPictureModeChanged can compare it with the
            // orientation after leaving PiP.
            orientationBeforePip = resources.configuration.orientation
            val params = PictureInPictureParams.Builder().setAspectRatio(PIP_RATIO).build()
            try {
                enterPictureInPictureMode(params)
            } catch (e: IllegalStateException) {
                Timber.e(NonFatal("Failed to enter PiP", e))
                false
            }
        } else {
            false
        }
    }

    override fun showBottomNavigation() {
        bottomContainer.show()
    }

    override fun hideBottomNavigation() {
        bottomContainer.hide()
    }

    // Zero equals ORIENTATION_UNDEFINED, so until enterPictureInPicture runs, the orientation
    // check on leaving PiP is skipped.
    private var orientationBeforePip: Int = 0
    // Set at the end of onCreate; lets leaving PiP force a recreate when the activity was created
    // while already in PiP.
    private var wasInPipOnCreate: Boolean = false
    // Captured in onStop; onResume recreates when the activity stopped in PiP and resumes outside
    // it.
    private var wasInPipOnStop: Boolean = false
    // True from leaving PiP until the end of the next onResume; in that window it blocks the
    // configuration-change recreate and the resume refresh.
    private var exitedPip: Boolean = false

    lateinit var firebaseAnalytics: FirebaseAnalytics

    // Does nothing in compose mode; otherwise shows a styled Snackbar lasting until dismissed, or
    // 10000 ms when indefinite is false.
    fun showSnackbar(message: String, actionLabel: String, onAction: () -> Unit, indefinite: Boolean) {
        if (!useComposeNavigation) {
            val snackbar = Snackbar.make(
                findViewById<View>(2131427765),
                message,
                if (indefinite) Snackbar.LENGTH_INDEFINITE else 10000,
            )
            snackbar.view.background.setTint(ContextCompat.getColor(this, 2131099743))
            val snackbarView = snackbar.view
            // The params are edited and then assigned back so the new bottom margin takes effect.
            val layoutParams = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = resources.getDimensionPixelSize(2131165281)
            snackbarView.layoutParams = layoutParams
            snackbar.view.findViewById<TextView>(2131428281).setTextColor(ContextCompat.getColor(this, 2131100615))
            snackbar.setAction(actionLabel) { onAction() }
            snackbar.setActionTextColor(ContextCompat.getColor(this, 2131100572))
            snackbar.show()
        }
    }

    // Every view inflated through this context passes through the string, resource-text (with
    // TextOverrides) and font interceptors, added in that order.
    override fun attachBaseContext(newBase: Context) {
        val viewPump = ViewPump.builder()
            .addInterceptor(StringInterceptor(newBase.resources))
            .addInterceptor(ResourceTextInterceptor(newBase.resources, get<TextOverrides>()))
            .addInterceptor(FontInterceptor())
            .build()
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase, viewPump))
    }

    // From API 24 up, a configuration change recreates the activity except while in PiP or right
    // after leaving it; below 24 every change recreates it.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (SDK_INT >= 24) {
            if (!isInPictureInPictureMode && !exitedPip) {
                recreate()
            }
        } else {
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen and edge-to-edge setup run before super.onCreate, which
        // installSplashScreen requires.
        installSplashScreen()
        configureOrientation(this)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)

        // Devices detected as TV are sent on to the TV activity
        if (lazySeventhDependency.isTv) {
            Timber.e(NonFatal("This device got to MobileMainActivity, but AppHelper thinks it is a TV."))
            // The incoming intent is reused with only its class changed, so its data and extras
            // reach the TV activity.
            startActivity(intent.setClass(this, AndroidTvMainActivity::class.java))
            finish()
            return
        }
        if (useComposeNavigation) {
            setContent {
                MobileApp(remember(this) { ActivityActionHandler(1, this) })
            }
        } else {
            setContentView(binding.root)
            bottomContainer = BottomContainer(this)

            // The true argument also registers the callbacks for child fragment managers.
            supportFragmentManager.registerFragmentLifecycleCallbacks(BottomContainerFragmentCallbacks(bottomContainer), true)

            chromecastHelper = ChromecastHelper(this, binding.fullScreenDialogContent)
            binding.fullScreenDialogContent.setOnHierarchyChangeListener(DialogHierarchyListener(this@MobileMainActivity))

            val flags = get<DebugToggles>()
            if (flags.isEnabled(DebugFeature.SHOW_SNOWPLOW_EVENTS)) {
                binding.snowplowOverlay.setContent { SnowplowEventsOverlay() }
            }
            val bottomNavigationState = BottomNavigationState(this)
            // The composition is disposed when the view tree's lifecycle is destroyed.
            binding.bottomNavigationComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            binding.bottomNavigationComposeView.setContent {
                BottomNavigationBar(bottomNavigationState)
            }
            ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavigationComposeView, BottomNavigationInsetsListener())

            supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this, bottomNavigationState))
            lifecycleScope.launch(block = LegacyViewCollector(this, null))
        }

        // Assigned in both modes; onNotificationConfigLoaded passes it to the dialog handler.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        get<ActivityTracker>().track(this)

        val deeplink = Deeplink.fromIntent(intent)
        val viewModel = lazySixthViewModel
        // The launch deeplink is handled only on a fresh start; after recreate()
        // savedInstanceState is non-null, so the same deeplink is not handled twice.
        if (savedInstanceState == null) {
            viewModel.handleDeeplink(deeplink, false, DeeplinkCallback(1, null), referrer?.toString(), useComposeNavigation)
        }
        collectLatestWhenStarted(this, viewModel.navigationEvents, NavigationEventHandler(viewModel, this))
        if (!useComposeNavigation) {
            collectLatestWhenStarted(this, viewModel.legacyNavigationEvents, LegacyNavigationHandler(0, this))
        }
        collectWhenStarted(this, lazySixthViewModel.messages, MessageEventHandler(2, this))

        val lazyProfileDependency = lazySecondDependency
        // launchIn ties this collection to lifecycleScope directly instead of going through
        // collectWhenStarted.
        lazyProfileDependency.profileEvents.onEach(ProfileEventAction(2, null)).launchIn(lifecycleScope)

        // distinctUntilChanged runs before filterNotNull, so A, A, null, B delivers A then B, but
        // A, null, A delivers A twice because the null breaks the repeat.
        val t = lazyProfileDependency.selectedProfile.distinctUntilChanged()
        collectWhenStarted(this, t.filterNotNull(), ProfileChangeHandler(1, this))

        if (!useComposeNavigation) {
            collectWhenStarted(this, lazyProfileDependency.profileSelectionRequests, ProfileSelectionHandler(1, this))
        }

        // Started once per creation; onPause and onUserInteraction only reset it.
        lazyFifthViewModel.startTimer()

        lifecycleScope.launch(block = StartupCollector(this, null))

        // Recorded last, after setup; onPictureInPictureModeChanged uses it to recreate on leaving
        // PiP.
        wasInPipOnCreate = SDK_INT >= 24 && isInPictureInPictureMode
    }

    // Unlike onCreate, every new intent is handled, whatever the saved state.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val viewModel = lazySixthViewModel
        val deeplink = Deeplink.fromIntent(intent)
        viewModel.handleDeeplink(deeplink, true, { false }, referrer?.toString(), useComposeNavigation)
        // When the intent has no data, toString gives "null", so this check is false.
        if (intent.data.toString().contains("complete_child_profile")) {
            navigateTo(this@MobileMainActivity, CompleteChildProfileDestination.create())
        }
    }

    // The dialog shows only when dialogID is strictly greater than the stored last shown id; with
    // both equal to 5 nothing is shown.
    override fun onNotificationConfigLoaded(config: RemoteConfigValues) {
        val sharedPrefNotificationStore = lazyThirdDependency.notificationStore
        val dialogId = config.getLong("dialogID")
        if (dialogId > sharedPrefNotificationStore.readLastShownNotificationId()) {
            lazyThirdDependency
                .showDialog(config, firebaseAnalytics, this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!useComposeNavigation) chromecastHelper.onPause()
        // Progress syncing stops on every pause, whichever navigation mode is active.
        get<ProgressSyncer>().stop()
        lazyFifthViewModel.resetTimer()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Becomes true on leaving PiP and false on entering it.
        exitedPip = !isInPictureInPictureMode

        // Leaving PiP recreates when the orientation changed since entering, for example portrait
        // (1) before and landscape (2) after, or when the activity was created in PiP; an
        // undefined saved orientation (0) never counts as changed.
        if (!isInPictureInPictureMode && (orientationBeforePip != newConfig.orientation && orientationBeforePip != ORIENTATION_UNDEFINED || wasInPipOnCreate)) {
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()

        // Covers leaving PiP while stopped, where the mode-change path may not have recreated the
        // activity.
        if (wasInPipOnStop && SDK_INT >= 24 && !isInPictureInPictureMode) {
            recreate()
        }

        lazyFourthDependency.onActivityResumed(this)
        if (!useComposeNavigation) chromecastHelper.onResume()
        // The refresh is skipped on the resume that directly follows leaving PiP; clearing the
        // flag afterwards lets the next resume refresh again.
        if (!exitedPip) {
            lazySixthViewModel.refresh({ false }, false)
        }
        exitedPip = false
    }

    override fun onStop() {
        super.onStop()
        // Computed on every stop, so a later non-PiP stop clears it.
        wasInPipOnStop = SDK_INT >= 24 && isInPictureInPictureMode
    }

    override fun onUserInteraction() {
        // Each touch, key or trackball event dispatched to the activity restarts the inactivity
        // countdown.
        lazyFifthViewModel.resetTimer()
    }

    // Koin resolves each injected dependency on its first access, not at construction.
    private val lazyFirstDependency by inject<AppInitializer>()
    private val lazySecondDependency by inject<ProfileManager>()
    private val lazyThirdDependency by inject<NotificationDialogHandler>()
    private val lazyFourthDependency by inject<NotificationsHandler>()
    // The ViewModels are tied to the activity's ViewModelStore, so their state and the timer
    // survive the recreate() calls above.
    private val lazyFifthViewModel by viewModel<InactivityViewModel>()
    private val lazySixthViewModel by viewModel<MainViewModel>()

    private val lazySeventhDependency by inject<AppHelper>()
    private val lazyEighthDependency by inject<SessionObserver>()
    // Registered as a property initializer, which runs at construction, before the activity
    // reaches STARTED, as registerForActivityResult requires.
    private val resultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        }
}
