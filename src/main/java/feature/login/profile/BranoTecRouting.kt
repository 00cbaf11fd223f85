package feature.login.profile

import app.login4.LoginRepository
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.profile.data.ProfileDataSource
import app.profile.data.SessionState
import app.profile.data.hasPlaceholderAvatar
import app.profile.data.isChildContent
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

/**
 * Determines the [LogoAnimationType] that should drive navigation after login.
 *
 * The welcome video is shown at the end when the active profile has no profile image,
 * or when [DebugFlag.ALWAYS_SHOW_WELCOME_VIDEO] is enabled. A pending or signed-out
 * session yields a logout message instead.
 */
suspend fun resolveLoginDestination(
    loginRepository: LoginRepository,
    profileDataSource: ProfileDataSource,
    debugFlags: DebugFlags,
): LogoAnimationType = when (val activeSession = loginRepository.session) {
    is SessionState.LoggedIn -> {
        // The image check runs for every logged-in branch, so each destination carries the same
        // welcome-video decision.
        val hasProfileImage = profileDataSource.hasBranoTecBeenShown(activeSession.activeProfile.profileId)
        // The debug flag can only add the video; it never suppresses it for a profile without an
        // image.
        val shouldShowBranoTec = !hasProfileImage || debugFlags.isEnabled(DebugFlag.ALWAYS_SHOW_WELCOME_VIDEO)
        when {
            // createProfile is called only when a placeholder child exists, because &&
            // short-circuits; if it returns false, routing falls through to the child or adult
            // branches.
            activeSession.hasPlaceholderAvatar &&
                profileDataSource.createProfile(activeSession.activeProfile) -> {
                LogoAnimationType.NoAnimation(message = null, showBranoTecAtEnd = shouldShowBranoTec)
            }
            // Placeholder handling is checked first, so a child group with a successful selection
            // still gets NoAnimation.
            activeSession.activeProfile.isChildContent -> {
                LogoAnimationType.NavigateToTargetFragmentAsChild(showBranoTecAtEnd = shouldShowBranoTec)
            }
            else -> {
                LogoAnimationType.NavigateToTargetFragmentAsAdult(showBranoTecAtEnd = shouldShowBranoTec)
            }
        }
    }
    is SessionState.Pending -> LogoAnimationType.NoAnimation(message = "Du ble logget av.")
    is SessionState.SignedOut -> LogoAnimationType.NoAnimation(message = "Du ble logget av.")
}
