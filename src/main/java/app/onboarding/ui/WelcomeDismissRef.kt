/*
 * A no-argument callback that asks the view model to dismiss the welcome screen.
 */
package app.onboarding.ui

class WelcomeDismissRef(private val receiver: UserProfilesViewModel) : Function0<Unit> {
    override fun invoke() {
        this.receiver.dismissWelcomeScreen()
    }
}
