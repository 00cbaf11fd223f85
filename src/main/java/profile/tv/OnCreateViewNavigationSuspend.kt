/*
 * Reacts to a logo animation type by running the matching transition and then calling
 * UserProfilesFragment.openNavigationModel with the type's showBranoTecAtEnd flag. It returns
 * early when the fragment has no activity, and it looks up the animation parent in that activity's
 * overlay container. The child case attaches a compose view whose callback runs the navigation,
 * and the adult case hands it to navigateWithSuperAnimation with 0L. The no-animation case either
 * closes the fragment or navigates and then shows any message as a toast.
 */
package profile.tv

import android.view.ViewGroup
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.tasks.ToastHelper
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NavigateToTargetFragmentAsAdult
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NavigateToTargetFragmentAsChild
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NoAnimation
import fragmentutil.destroyFragment
import feature.login.profile.AnimationViewCallback
import feature.login.profile.attachComposeView
import feature.login.profile.navigateWithSuperAnimation

class OnCreateViewNavigationSuspend(
    private val fragment: UserProfilesFragment,
    private val request: UserProfilesNavigationModelLegacy
) : suspend (LogoAnimationType) -> Unit {
    override suspend fun invoke(navigationModel: LogoAnimationType) {
        val activity = fragment.activity ?: return
        // Both animated branches dereference this with !!, so they expect the container to be
        // present in the activity's layout.
        val animationParent = activity.findViewById<ViewGroup>(R.id.login_overlay_container)
        when (navigationModel) {
            is NavigateToTargetFragmentAsChild -> {
                // Navigation to the target is started by the child animation, while it is still shown.
                val onAnimationFinished = { UserProfilesFragment.openNavigationModel(fragment, navigationModel.showBranoTecAtEnd) }
                attachComposeView(animationParent!!) { animationView ->
                    AnimationViewCallback(animationParent, onAnimationFinished)(animationView)
                }
            }
            is NavigateToTargetFragmentAsAdult -> navigateWithSuperAnimation(animationParent!!, { UserProfilesFragment.openNavigationModel(fragment, navigationModel.showBranoTecAtEnd) }, 0L)
            // no animation
            is NoAnimation -> when {
                // For an overlay request the fragment is only removed; neither navigation nor the
                // toast runs.
                request.showAsOverlay -> fragment.destroyFragment()
                else -> {
                    UserProfilesFragment.openNavigationModel(fragment, navigationModel.showBranoTecAtEnd)
                    navigationModel.message?.let { msg -> ToastHelper.showToast(fragment.activity, msg) }
                }
            }
        }
    }
}
