/*
 * Shows the TV splash layout and passes each launch on to AndroidTvMainActivity. It re-targets the
 * starting intent in onStart and each later intent in onNewIntent, so their data and extras carry
 * over.
 */
package no.renrolor.tv.androidtv.altibox

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import timber.log.Timber

class AltiboxSplashScreenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.android_tv_activity_splash_screen)

        Timber.d("ContentView set")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The new intent is forwarded to the main activity; only the target class is replaced.
        startActivity(intent.setClass(this, AndroidTvMainActivity::class.java))
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including returns from the background, so the main activity is
        // launched each time this screen becomes visible. The intent here is the one the activity
        // was created with, because onNewIntent does not call setIntent.
        startActivity(intent.setClass(this, AndroidTvMainActivity::class.java))
    }
}
