/*
 * Routes a mobile launch while Compose shows the player overlay. On each resume it hands off to
 * the TV splash screen on TV devices. Otherwise it tracks notification opens and deep links. It
 * then either runs the authentication deep-link job for login hosts, or starts the session and
 * runs the deep-link and intent sanitizing jobs. The MainActivityPortable intent is built here and
 * passed to whichever job runs.
 */
package no.renrolor.tv.view

import analytics.snowplow.DeepLinkTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.common.AppHelper
import deeplink.DeeplinkViewModel
import deeplink.SanitizeDeepLinkCoroutine
import deeplink.SourceListener
import selrilix.SelrilixService
import kotlinx.coroutines.launch
import app.login4.LoginRepository
import app.mainscreen.AuthDeeplinkJob
import app.mainscreen.PlayerComposables
import app.mainscreen.SanitizeIntentFlowJob
import no.renrolor.tv.feature.notifications.PushNotificationTracker
import notifications.NotificationStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MobileSplashScreenActivity : AppCompatActivity() {

    internal val splashViewModel: DeeplinkViewModel by viewModel()

    private val notificationsService: PushNotificationTracker by inject()

    private val analyticsService: DeepLinkTracker by inject()
    private val sessionManager: SelrilixService by inject()
    private val trackingService: SourceListener by inject()
    internal val featureFlags: LoginRepository by inject()

    private val tvDevice: AppHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turn on edge-to-edge
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.Transparent.toArgb(), Color.Transparent.toArgb()),
            navigationBarStyle = SystemBarStyle.light(Color.Transparent.toArgb(), Color.Transparent.toArgb()),
        )

        setContent {
            PlayerComposables.playerOverlay()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs before any tracking, so on TV the same intent's deep link is tracked only by
        // TvSplashScreenActivity.
        if (tvDevice.isTv) {
            startActivity(this.intent.setClass(this, TvSplashScreenActivity::class.java))
            finish()
            return
        }

        val action: String? = intent.action

        if (action != null && action == "no.renrolor.tv.ACTION_OPEN_NOTIFICATION") {
            notificationsService.trackNotificationOpened(
                intent,
                NotificationStatus.Opened
            )
        }

        val data: Uri? = intent.data

        // Every URI reaches both the source listener and the deep-link tracker, including login
        // hosts handled below.
        if (data != null) {
            trackingService.onSourceReceived(data.toString())

            analyticsService.trackDeepLink(
                url = data,
                referrer = referrer?.toString(),
            )
        }

        val mainActivityIntent = Intent(this, MainActivityPortable::class.java)

        if (data != null && ALLOWED_HOSTS.contains(data.host)) {
            lifecycleScope.launch {
                AuthDeeplinkJob(this@MobileSplashScreenActivity, data, mainActivityIntent)()
            }

            // Returning here skips runTvSession and both sanitizing jobs for login hosts.
            return
        }

        sessionManager.runTvSession()

        // Runs in the view model's scope, so unlike the lifecycleScope job below it isn't
        // cancelled when the activity is destroyed.
        splashViewModel.viewModelScope.launch {
            with(SanitizeDeepLinkCoroutine(data, splashViewModel)) { invoke() }
        }

        lifecycleScope.launch {
            SanitizeIntentFlowJob(this@MobileSplashScreenActivity, mainActivityIntent)()
        }
    }

    companion object {
        /**
         * Exact host names whose deep links go to AuthDeeplinkJob instead of the normal session
         * start.
         */
        private val ALLOWED_HOSTS = listOf("preprod-login.example", "login.example")
    }
}
