package app.ui.content

import app.onboarding.ui.UserProfilesViewModel

/** Dismisses the welcome screen on the given view model. */
class DismissWelcomeFunction(private val receiver: UserProfilesViewModel) : () -> Unit {
    override fun invoke() {
        // Only forwards the call; the view model decides the next state.
        receiver.dismissWelcomeScreen()
    }
}
