/*
 * When invoked, emits a NoAnimation logo animation event for the stored route into the view
 * model's events stream.
 */
package app.onboarding.ui

import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

class NavigateNoAnimationAction(
    private val viewModel: UserProfilesViewModel,
    private val route: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(
            LogoAnimationType.NoAnimation(
                route
            )
        )
    }
}
