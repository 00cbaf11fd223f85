/*
 * Maps each load state from the error flow to an error UI model and passes it to the owner's
 * showError.
 */
package app.onboarding.ui

import app.state2.LoadState

class IdentityStateCollector : suspend (LoadState) -> Unit {
    private val owner: UserProfilesViewModel

    constructor(owner: UserProfilesViewModel) {
        this.owner = owner
    }

    override suspend fun invoke(value: LoadState) {
        owner.showError(owner.errorUiModelMapper.mapErrorMessage(value))
    }
}
