package profile.tv

import android.view.ViewGroup
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.tasks.ToastHelper
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.NavigateToTargetFragmentAsAdult
import no.renrolor.tv.core.common.navigation.model.NavigateToTargetFragmentAsChild
import no.renrolor.tv.core.common.navigation.model.NoAnimation
import fragmentutil.destroyFragment

class OnCreateViewNavigationSuspend(
    private val fragment: UserProfilesFragment,
    private val request: UserProfilesNavigationModelLegacy
) : suspend (LogoAnimationType) -> Unit {
    override suspend fun invoke(navigationModel: LogoAnimationType) {
        // Returns quietly if the fragment is no longer attached to an activity.
        val activity = fragment.activity ?: return
        // The overlay container must be present for the two animated branches; the !! there throws
        // otherwise.
        val animationParent = activity.findViewById<ViewGroup>(R.id.login_overlay_container)
        when (navigationModel) {
            is NavigateToTargetFragmentAsChild -> {
                // Navigation to the target is deferred until the child animation has finished.
                val onAnimationFinished = { fragment.openNavigationModel(navigationModel.target) }
                animationParent!!.setComposeOverlay {
                    PlayStartLoginProfileAvatarAnimation(animationParent, onAnimationFinished)
                }
            }
            is NavigateToTargetFragmentAsAdult -> animationParent!!.startLoginAnimation({ fragment.openNavigationModel(navigationModel.target) }, 0L)
            // no animation
            is NoAnimation -> when {
                // With no animation, an overlay is simply closed and the target is not opened.
                request.showAsOverlay -> fragment.destroyFragment()
                else -> {
                    fragment.openNavigationModel(navigationModel.target)
                    // The optional message is shown as a toast only after navigation starts.
                    navigationModel.message?.let { msg -> ToastHelper.showToast(fragment.activity, msg) }
                }
            }
        }
    }
}
