/*
 * Sends the incoming intent on to the TV or mobile splash screen on every resume, changing only
 * its target class and maybe its flags, then finishes itself.
 */
package no.renrolor.tv.view

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import androidx.appcompat.app.AppCompatActivity
import app.common.AppHelper
import org.koin.android.ext.android.inject

class DeeplinkInterceptorActivity : AppCompatActivity() {

    private val authLazy: AppHelper by inject()

    override fun onResume() {
        super.onResume()

        val dataString = intent.dataString

        // && binds before ||, so flags are replaced on every non-TV device, but on TV only when a
        // data string exists and doesn't start with the SSO callback.
        if (dataString != null && !dataString.startsWith("nrktv://sso/callback") || !authLazy.isTv) {
            intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
        }

        if (authLazy.isTv) {
            startActivity(intent.setClass(this, TvSplashScreenActivity::class.java))
            finish()
        } else {
            startActivity(intent.setClass(this, MobileSplashScreenActivity::class.java))
            finish()
        }
    }
}
