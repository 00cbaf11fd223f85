package app.mainscreen

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CancellationException
import deeplink.DeepLinkLoginCallback
import no.renrolor.tv.view.MobileSplashScreenActivity

/**
 * The suspending phone splash-screen block for links to the login hosts: hands the link to the
 * login service as a login callback, then opens the main activity and closes the splash screen.
 */
class AuthDeeplinkJob(
    val activity: MobileSplashScreenActivity,
    val data: Uri,
    val mainActivityIntent: Intent,
) {
    /**
     * A failing callback is only reported; the main activity is opened either way.
     */
    suspend operator fun invoke() {
        try {
            activity.featureFlags.loginService.handleWebViewCallback(Intent(Intent.ACTION_VIEW, data))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DeepLinkLoginCallback(0)(e)
        }
        activity.startActivity(mainActivityIntent)
        activity.finish()
    }
}
