/*
 * Refreshes the login when launched and reports any returned error through the parent.
 */
package feature.login.profile

import kotlinx.coroutines.CoroutineScope

internal class RefreshLoginLambda(
    private val parent: UserProfilesErrorFlowProvider
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = parent.loginRepository.refresh()
        if (error != null) {
            // An error that is not a Throwable is reported with a null cause.
            parent.emitError(error as? Throwable)
        }
    }
}
