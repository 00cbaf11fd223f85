package app.colorful

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import no.renrolor.innlogging.androidservice.activityresult.login

/**
 * Suspending wrapper, so login can be launched from the coroutine scope held by the screen.
 */
internal class LoginLaunchCoroutine(
    private val loginHandler: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        loginHandler.login(activity)
    }
}
