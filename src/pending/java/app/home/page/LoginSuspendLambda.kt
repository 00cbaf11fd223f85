package app.home.page

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import no.renrolor.innlogging.androidservice.activityresult.login

/**
 * Starts the login flow through the given launcher; activity may be null.
 */
class LoginSuspendLambda(
    val activityResultLauncher: e.i_2<Intent>,
    val activity: Activity?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activityResultLauncher.login(activity)
    }
}
