/*
 * Shows the page at a URL passed as an intent extra in a WebView, and lets the back key step back
 * through the web history before it leaves the screen. createIntent puts the URL into the intent.
 * onCreate reads it, loads it and sets the link-handling client, then runs dependency injection.
 */
package no.renrolor.tv.androidtv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.get

import injection.ActivityInjector
import no.renrolor.tv.R
import locale.LocaleContextWrapper
import locale.LocaleEntryPoint
import app.analytics.tracking.ScreenTracker

class AndroidTvWebViewActivity : AppCompatActivity() {

    companion object IntentFactory {

        fun createIntent(activity: Activity?, url: String?): Intent {
            return Intent(activity, AndroidTvWebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
        }

        private const val EXTRA_URL = "EXTRA_URL"
        const val DEFAULT_VALUE = 0
    }

    lateinit var webView: WebView

    /**
     * Runs before onCreate, so every resource lookup, including the layout inflated there, goes
     * through the locale wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        // Resolved from the dependency container
        val baseEntryPoint =
            get<LocaleEntryPoint>()
        val wrapper = LocaleContextWrapper(newBase, baseEntryPoint)
        super.attachBaseContext(wrapper)
    }

    override fun onBackPressed() {
        // Leaves the screen only when the WebView has no earlier page.
        if (webView.canGoBack()) webView.goBack() else onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_android_tv_web_view)

        webView = findViewById(R.id.webview)

        // If there is no URL extra, nothing is loaded, but the client is still set.
        intent?.let {
            val url = it.getStringExtra(EXTRA_URL)
            url?.let { safeUrl ->
                webView.loadUrl(safeUrl)
            }
            webView.webViewClient = UrlLoadingWebViewClient()
        }

        get<ActivityInjector>().injectInto(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports the class name each time the screen returns to the foreground.
        get<ScreenTracker>().trackScreen(javaClass.simpleName)
    }

}
