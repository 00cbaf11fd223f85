/*
 * Coroutine body that converts a captured throwable into an error UI model and reports it through
 * the owner's showError, ignoring the scope it receives.
 */
package app.onboarding.ui

import kotlinx.coroutines.CoroutineScope

class ProfileErrorReporter : suspend (CoroutineScope) -> Unit {
    private val owner: UserProfilesViewModel
    private val error: Throwable

    constructor(owner: UserProfilesViewModel, error: Throwable) {
        this.owner = owner
        this.error = error
    }

    override suspend fun invoke(scope: CoroutineScope) {
        owner.showError(owner.errorUiModelMapper.toErrorUiModel(error))
    }
}
