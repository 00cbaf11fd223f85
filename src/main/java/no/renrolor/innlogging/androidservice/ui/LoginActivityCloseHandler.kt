/*
 * Closes a login activity that hosts a WebView, acting only on the first call per handler
 * instance. If a page to visit is given, it only loads that page. Otherwise it loads the default
 * close URL and finishes the activity when that page finishes loading or after 800 ms, whichever
 * comes first. Finishing builds a view intent for the abort callback URI and either returns it as
 * a canceled result or starts it.
 */
package no.renrolor.innlogging.androidservice.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import no.renrolor.innlogging.core.util.LoginUriHelper
import no.renrolor.innlogging.library.model.NrkConfig

internal class LoginActivityCloseHandler {

    /**
     * Set on the first call and never reset, so every later call on this instance returns at once.
     */
    private var isClosing = false

    fun closeActivity(
        webView: WebView,
        activity: AppCompatActivity,
        config: NrkConfig,
        callbackPath: String?,
        pageToVisitWhenClosingCurrentView: String?
    ) {
        if (isClosing) {
            return
        }

        this.isClosing = true

        // On this path the activity is not finished here, only the given page is loaded.
        if (!pageToVisitWhenClosingCurrentView.isNullOrEmpty()) {
            webView.loadUrl(pageToVisitWhenClosingCurrentView)
            return
        }

        closeWithFinishLoggingUrl(config, webView, activity, callbackPath)
    }

    private fun closeWithFinishLoggingUrl(
        config: NrkConfig,
        webView: WebView,
        activity: AppCompatActivity,
        callbackPath: String?
    ) {
        val finishLoggingEndpoint = LoginUriHelper.getDefaultCloseUrl(config)

        webView.loadUrl(finishLoggingEndpoint)

        // Finish anyway if the close page has not finished loading in time
        val job = activity.lifecycleScope.launch {
            delay(800L)
            finishWithCallbackPath(activity, config, callbackPath)
        }

        // Replaces whatever client the WebView had, so earlier page callbacks stop firing.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The timer and this callback race; if the timer already ran, the job is no longer
                // active, so finishing happens at most once.
                if (url == finishLoggingEndpoint && job.isActive) {
                    job.cancel()
                    finishWithCallbackPath(activity, config, callbackPath)

                }
            }
        }
    }

    /**
     * Finishes the current Activity, either returning the abort callback as a canceled result
     * or opening it as a view intent
     */
    private fun finishWithCallbackPath(
        activity: Activity,
        config: NrkConfig,
        callbackPath: String?
    ) {
        val activityReturnResult =
            activity.intent.getBooleanExtra("no.renrolor.innlogging.returnResult", false)

        val intent =
            Intent(Intent.ACTION_VIEW, LoginUriHelper.abortCallbackUri(config.callbackUri, callbackPath))
        // True when the caller expects a result, so the intent is handed back instead of being
        // launched.
        if (activityReturnResult) {
            activity.setResult(Activity.RESULT_CANCELED, intent)
        } else {
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
