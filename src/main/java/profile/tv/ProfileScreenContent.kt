/*
 * Chooses what the profile screen shows from the given logo animation state. With no state it
 * shows the profile content and wires in a UserProfilesStateSync, which lets that content write
 * the next animation type into the shared navigationState. The adult and child types draw a
 * backdrop and pass onRetry to an animation composable. NoAnimation calls onRetry from a launched
 * effect without any animation.
 */
package profile.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.common.NavigationModel
import feature.login.profile.AnimationBackdrop
import feature.login.profile.animateThenNavigate
import feature.login.profile.SuperLogoAnimation
import feature.login.profile.UserProfilesViewModel
import app.navigation.tv.NavigateUpReference
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv

internal class ProfileScreenContent(
    private val navigationModel: UserProfilesNavigationModelTv,
    private val onRetry: NavigateUpReference,
    private val viewModel: UserProfilesViewModel,
    private val navigationState: MutableState<LogoAnimationType?>
) {
    @Composable
    operator fun invoke(targetState: LogoAnimationType?) {
        when (targetState) {
            null -> {
                val stable = navigationModel.screenData.isInStartupMode
                // The retry callback ignores the navigation model it receives and only calls
                // onRetry. Keying remember on onRetry rebuilds the callback when that reference
                // changes.
                val onRetryClick = remember(onRetry) { { _: NavigationModel -> onRetry() } }
                // Remembered without keys, so the same sync object, bound to the navigationState
                // captured on first composition, is reused across recompositions.
                val onStateChange = remember { UserProfilesStateSync(navigationState) }
                ProfileContent(stable, onRetryClick, onStateChange, viewModel, null, null)
            }

            is LogoAnimationType.NavigateToTargetFragmentAsAdult -> {
                AnimationBackdrop()
                val onAdultAction = remember { {} }
                animateThenNavigate(onRetry, onAdultAction)
            }

            is LogoAnimationType.NavigateToTargetFragmentAsChild -> {
                AnimationBackdrop()
                val onChildAction = remember { {} }
                SuperLogoAnimation(onRetry, 0L, onChildAction)
            }

            is LogoAnimationType.NoAnimation -> {
                val effect = remember(onRetry) { InvokeOnStartCoroutine(onRetry) }
                // Keyed on Unit, the effect runs once each time this branch enters composition and
                // is cancelled if the state leaves NoAnimation first.
                LaunchedEffect(Unit, effect)
            }
        }
    }
}
