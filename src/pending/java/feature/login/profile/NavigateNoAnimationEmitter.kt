package feature.login.profile

import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

/**
 * Emits a no-animation event carrying the source as the navigation target.
 */
internal suspend fun UserProfilesViewModel.navigateNoAnimationEmitter(source: String) = mutableAnimationEvents.emit(
        LogoAnimationType.NoAnimation(
            navigatingTo = source,
        ),
    )
