/*
 * Starts the login flow by calling the login extension on the result launcher with the stored
 * activity. Both are fixed at construction. Because invoke is a suspend function, it can only be
 * called from a coroutine.
 */
package app.colorful

import android.app.Activity
import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import androidx.activity.compose.ManagedActivityResultLauncher
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import no.renrolor.innlogging.androidservice.activityresult.login

internal class LoginLaunchCoroutine(
    private val loginHandler: ManagedActivityResultLauncher<LoginInteraction, LoginInteractionResult>,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        loginHandler.login(activity)
    }
}
