/*
 * Cancels the view model's running profiles job, if there is one, and then dismisses the welcome
 * screen.
 */
package profile.tv

import feature.login.profile.UserProfilesViewModel

class CancelAndRelaunchJobReference(
    private val viewModel: UserProfilesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.profilesJob?.cancel()
        viewModel.dismissWelcomeScreen()
    }
}
