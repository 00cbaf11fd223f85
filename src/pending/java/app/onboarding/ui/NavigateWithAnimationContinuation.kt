/*
 * Defers a call to the view model's navigateWithAnimation, returning its result.
 */
package app.onboarding.ui

class NavigateWithAnimationContinuation(
    private val viewModel: UserProfilesMobileViewModel
) {
    suspend fun invoke(): Any? {
        return viewModel.navigateWithAnimation()
    }
}
