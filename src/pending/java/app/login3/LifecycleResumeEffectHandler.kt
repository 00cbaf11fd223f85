package app.login3

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.lifecycleScope
import velvibex.VelviBexRepository
import app.login4.LoginRepository2
import app.navigation.NavigationHandler
import profilepicker.ProfilePickerController
import kotlinx.coroutines.launch

class LifecycleResumeEffectHandler(
    val loginRepository: LoginRepository2,
    val focusRestorer: VelviBexRepository,
    val profilePickerController: ProfilePickerController,
    val callback: Function2<Any?, Any?, Any?>,
    val navigationHandler: NavigationHandler,
) : (Any?) -> Any? {
    /**
     * Each call launches four concurrent jobs with no ordering between them. All four go to the
     * returned disposable, in the order its parameters expect.
     */
    override fun invoke(scope: Any?): Any {
        // Any other scope type throws ClassCastException.
        val resumeScope = scope as LifecycleResumePauseEffectScope
        val job2 = resumeScope.lifecycleScope.launch {
            CheckLoggedOutJob(loginRepository)
        }
        val job5 = resumeScope.lifecycleScope.launch {
            ProfilePickerJob(callback, profilePickerController, focusRestorer)
        }
        val job6 = resumeScope.lifecycleScope.launch {
            ProfileSelectionJob(callback, profilePickerController, focusRestorer)
        }
        val job7 = resumeScope.lifecycleScope.launch {
            VelviBexJob(loginRepository, navigationHandler)
        }
        return FourJobDisposable(resumeScope, job7, job5, job6, job2)
    }
}
