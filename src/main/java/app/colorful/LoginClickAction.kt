package app.colorful

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import app.profile.data.ProfileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult

/**
 * The news region promotion's click: it opens the web login (the region is chosen once signed in).
 */
internal class LoginClickAction(
    private val profileStore: ProfileStore,
    private val loginHandler: ManagedActivityResultLauncher<LoginInteraction, LoginInteractionResult>,
    private val scope: CoroutineScope,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        scope.launch { LoginLaunchCoroutine(loginHandler, activity)() }
    }
}
