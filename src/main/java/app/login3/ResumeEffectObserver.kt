/*
 * On each resume, launches two coroutines in the lifecycle scope, one refreshing login state and
 * one letting the profile picker trigger navigation. Both are handed to a result that cancels them
 * on pause or dispose.
 */
package app.login3

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import app.login4.LoginRepository
import velvibex.VelviBexRepository
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import profilepicker.ProfilePickerController

// Resume effect of the portable setup: checks the login state and drives the profile picker
// until the lifecycle pauses or the effect is disposed.
class ResumeEffectObserver(
    private val profileModel: LoginRepository,
    private val profilePicker: ProfilePickerController,
    private val loginState: VelviBexRepository,
    private val navigate: (NavigationModelPortable, NavOptions?) -> Unit,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    /**
     * Called again on every resume, so each resume launches fresh jobs.
     */
    override operator fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        // Runs concurrently with the picker job, and neither waits for the other.
        val checkLoggedOut = scope.lifecycleScope.launch { profileModel.refreshState() }

        val pickerJob =
            scope.lifecycleScope.launch {
                // A null navigation model means the profile change causes no navigation.
                profilePicker.notifyProfileChanged({ it.createNavigationModel()?.let { m -> navigate(m, null) } }, loginState.isFocusRestored)
            }

        // The scope is passed only to fill the constructor, and TwoJobDisposable does not keep it.
        return TwoJobDisposable(checkLoggedOut, pickerJob, scope)
    }
}
