/*
 * Waits for the film view model's profile session to become logged in, then signals the view
 * model's events flow and cancels the given scope so that listening stops.
 */
package app.film.tv

import app.profile.data.SessionState
import app.profile.data.isLoggedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class LoginResultListener(
    private val scope: CoroutineScope,
    private val viewModel: FilmViewModel,
) {
    suspend fun listen(): Nothing = viewModel.profileStore.sessionFlow.collect(LoginStateCollector(viewModel, scope))

    internal class LoginStateCollector(
        private val viewModel: FilmViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<SessionState?> {
        override suspend fun emit(value: SessionState?) = handleLoginState(value)
        suspend fun handleLoginState(session: SessionState?) {
            if (session?.isLoggedIn == true) {
                viewModel.events.emit(Unit)
                // If listen runs in this scope, this cancellation ends its otherwise endless
                // collect.
                scope.cancel()
            }
        }
    }
}
