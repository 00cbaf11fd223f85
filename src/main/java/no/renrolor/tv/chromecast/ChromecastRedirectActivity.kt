package no.renrolor.tv.chromecast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import base.BaseActivity
import no.renrolor.tv.view.MobileSplashScreenActivity

/*
    Target of the cast notification and the expanded controller.
    It opens the cast controller of the app through the splash screen.
 */
class ChromecastRedirectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, MobileSplashScreenActivity::class.java).apply {
            // The splash screen reads this URI to open the cast controller.
            data = Uri.parse("nrktv://cc-controller")
        }
        startActivity(intent)

        // Finished right away, so this activity never stays on the back stack.
        finish()
    }
}
