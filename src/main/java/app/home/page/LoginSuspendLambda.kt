/*
 * Suspend function object that starts a login through the activity-result launcher's login
 * extension when it is invoked from a coroutine.
 */
package app.home.page

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import no.renrolor.innlogging.androidservice.activityresult.login

class LoginSuspendLambda(
    val activityResultLauncher: ActivityResultLauncher<LoginInteraction>,
    val activity: Activity?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // activity must be set before invocation, since a null activity throws
        // NullPointerException here.
        activityResultLauncher.login(activity!!)
    }
}
