/*
 * Routes TV launches. onCreate reads a test-mode extra and shows the profile Compose screen when
 * the TV feature flag is on. On each resume it either hands off to AndroidTvMainActivity when the
 * feature is off outside test mode, or tracks the deep link, starts the session and runs the
 * deep-link and intent sanitizing jobs.
 */
package no.renrolor.tv.view

import analytics.snowplow.DeepLinkTracker
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.common.AppHelper
import deeplink.DeeplinkViewModel
import deeplink.SanitizeDeepLinkCoroutine
import deeplink.SourceListener
import selrilix.SelrilixService
import kotlinx.coroutines.launch
import app.mainscreen.ProfileComposables
import app.mainscreen.SanitizeIntentJob
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TvSplashScreenActivity : AppCompatActivity() {

    internal val splashViewModel: DeeplinkViewModel by viewModel()

    private val analyticsService: DeepLinkTracker by inject()
    private val sessionManager: SelrilixService by inject()
    private val trackingService: SourceListener by inject()
    /**
     * Resolved once when the instance is built, since .value forces the lazy inject; a flag change
     * takes effect only for a new instance.
     */
    private val tvFeatureEnabled: Boolean = inject<FeatureFlagProvider>().value.isEnabled(FeatureFlagKey.TV_FEATURE)

    private var testMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Test mode turns on only when the tv-test extra equals the activate_test_mode string, and
        // it also sets the global AppHelper.isTestMode.
        intent.getStringExtra("tv-test")?.let {
            if (it == getString(R.string.activate_test_mode)) {
                testMode = true
                AppHelper.isTestMode = true
            }
        }

        // With the flag off no content is set; in test mode the screen then stays empty while
        // onResume runs the jobs.
        if (tvFeatureEnabled) {
            setContent {
                ProfileComposables.profileBody()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Test mode keeps this activity even when the TV feature is off; the same intent is
        // forwarded, only its class changed.
        if (!tvFeatureEnabled && !testMode) {
            startActivity(this.intent.setClass(this, AndroidTvMainActivity::class.java))
            finish()
            return
        }

        val data: Uri? = intent.data

        if (data != null) {
            trackingService.onSourceReceived(data.toString())

            analyticsService.trackDeepLink(
                url = data,
                referrer = referrer?.toString(),
            )
        }

        sessionManager.runTvSession()

        splashViewModel.viewModelScope.launch {
            with(SanitizeDeepLinkCoroutine(data, splashViewModel)) { invoke() }
        }
        
        lifecycleScope.launch {
            SanitizeIntentJob(this@TvSplashScreenActivity)()
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
