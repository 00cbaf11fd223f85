package feature.login.profile

import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

/**
 * Emits a no-animation event carrying the source as its message.
 */
internal suspend fun UserProfilesViewModel.navigateNoAnimationEmitter(source: String?) = mutableProfileResults.emit(
        LogoAnimationType.NoAnimation(
            message = source,
        ),
    )
