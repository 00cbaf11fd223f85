package app.mainscreen

import android.content.Intent
import kotlinx.coroutines.flow.filterNotNull
import no.renrolor.tv.view.MobileSplashScreenActivity

/**
 * The suspending phone splash-screen block that forwards the sanitized deep link to the main
 * activity.
 */
class SanitizeIntentFlowJob(
    val activity: MobileSplashScreenActivity,
    val mainActivityIntent: Intent,
) {
    /**
     * Collects the sanitized deep links until the caller's coroutine ends; each one opens the
     * main activity with the link as data (none for a null uri) and closes the splash screen.
     */
    suspend operator fun invoke() {
        activity.splashViewModel.deeplinkState.filterNotNull().collect { deeplink ->
            deeplink.uri?.let { mainActivityIntent.data = it }
            activity.startActivity(mainActivityIntent)
            activity.finish()
        }
    }
}
