/*
 * On each resume, starts four coroutines in the owner's lifecycleScope, handing each the
 * repositories, profile picker controller, navigation callback or snackbar host it uses. They run
 * concurrently with no ordering between them. All four jobs and the scope go into a
 * FourJobDisposable, which is returned as the pause-or-dispose result.
 */
package app.login3

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.lifecycleScope
import velvibex.VelviBexRepository
import app.login4.LoginRepository
import androidx.navigation.NavOptions
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController
import kotlinx.coroutines.launch

class LifecycleResumeEffectHandler(
    val loginRepository: LoginRepository,
    val focusRestorer: VelviBexRepository,
    val profilePickerController: ProfilePickerController,
    val callback: (NavigationModelTv, NavOptions?) -> Unit,
    val snackbarHostState: SnackbarHostState,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        val resumeScope = scope
        val job2 = resumeScope.lifecycleScope.launch {
            checkLoggedOutJob(loginRepository)
        }
        val job5 = resumeScope.lifecycleScope.launch {
            profilePickerJob(focusRestorer, profilePickerController, callback)
        }
        val job6 = resumeScope.lifecycleScope.launch {
            velviBexJob(focusRestorer, profilePickerController, callback)
        }
        val job7 = resumeScope.lifecycleScope.launch {
            profileErrorJob(loginRepository, snackbarHostState)
        }
        // The jobs are passed in a different order from the one they were launched in.
        return FourJobDisposable(job7, job5, job6, job2, resumeScope)
    }
}
