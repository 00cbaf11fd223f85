/*
 * Turns each deep link it receives into a launch of the main activity. The link's URI, when
 * present, becomes the intent data, and the splash activity then finishes itself.
 */
package app.mainscreen

import android.content.Intent
import android.net.Uri
import app.deeplink.DeepLinkUri
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.androidtv.TvComposeMainActivity
import no.renrolor.tv.view.TvSplashScreenActivity

class SanitizeIntentEmitter(
    val activity: TvSplashScreenActivity,
) : FlowCollector<DeepLinkUri> {

    override suspend fun emit(value: DeepLinkUri) {
        val intent: Intent = Intent(activity, TvComposeMainActivity::class.java)
        val uri: Uri? = value.uri
        if (uri != null) {
            intent.data = uri
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
