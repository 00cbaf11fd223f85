package app.mainscreen

import kotlinx.coroutines.flow.filterNotNull
import no.renrolor.tv.view.TvSplashScreenActivity

/**
 * The suspending splash-screen block that forwards deep links to the main activity.
 */
class SanitizeIntentJob(
    val activity: TvSplashScreenActivity,
) {
    /**
     * Collects the sanitized deep links until the caller's coroutine ends; each one opens the
     * main activity through [SanitizeIntentEmitter].
     */
    suspend operator fun invoke() {
        val deeplinkState = activity.splashViewModel.deeplinkState
        val emitter: SanitizeIntentEmitter = SanitizeIntentEmitter(activity)
        deeplinkState.filterNotNull().collect(emitter)
    }
}
