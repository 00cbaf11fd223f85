/*
 * Turns login errors into LoadState values on one shared flow: getFlow collects the repository's
 * filtered error state, refresh launches a login refresh, and both report failures through
 * emitError.
 */
package feature.login.profile

import app.error.ui.ErrorHelper
import app.login4.LoginRepository
import app.state2.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import no.renrolor.innlogging.library.OffgridErrorException

class UserProfilesErrorFlowProvider(
    internal val loginRepository: LoginRepository,
    internal val errorHelper: ErrorHelper,
) {

    /**
     * A replay of one lets a late subscriber receive the latest state.
     */
    internal val errors = MutableSharedFlow<LoadState>(replay = 1)

    // Offline errors are always reported; when online, offgrid errors are ignored.
    internal suspend fun emitError(cause: Throwable?) {
        when {
            !errorHelper.isOnline() -> errors.emit(LoadState.Network(cause))
            cause !is OffgridErrorException -> errors.emit(LoadState.Generic(cause))
        }
    }

    fun getFlow(scope: CoroutineScope): MutableSharedFlow<LoadState> {
        // Each call launches a separate collector in the given scope, while the returned flow is
        // the same shared instance every time.
        ErrorFilterFlow(source = loginRepository.loginError)
            .onEach(ErrorCollectingLambda(this))
            .launchIn(scope)

        return errors
    }

    // Refreshes the login; a failure is reported through the same errors flow.
    fun refresh(scope: CoroutineScope) {
        scope.launch(block = RefreshLoginLambda(this))
    }
}
