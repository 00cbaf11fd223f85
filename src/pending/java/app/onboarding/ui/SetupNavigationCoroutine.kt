/*
 * Takes a LogoAnimationType and either plays the matching logo animation over the host activity or
 * navigates straight on. The adult case shows a BranoTec Compose overlay, and the child case plays
 * the logo animation after delayMillis. Both call onComplete immediately after starting.
 * NoAnimation shows its optional message as a toast and calls navigateToTargetFragment without
 * calling onComplete. Nothing happens if the fragment has no activity.
 */
package app.onboarding.ui

import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import app.overlay.BranoTecOverlay
import app.overlay.playLogoAnimation
import app.overlay.showComposeOverlay
import app.profiles.navigateToTargetFragment
import app.tasks.ToastHelper
import kotlin.NoWhenBranchMatchedException
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NavigateToTargetFragmentAsAdult
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NavigateToTargetFragmentAsChild
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NoAnimation

class SetupNavigationCoroutine(private val fragment: Fragment, private val onComplete: Function0<Unit>, private val delayMillis: Long) : suspend (LogoAnimationType) -> Unit {
    override suspend fun invoke(p1: LogoAnimationType) {
        val logoAnim = p1
        val root = this.fragment.getActivity()
        if (root != null) {
            // The overlay container is looked up by id on the activity, and both animated cases
            // require it to exist.
            val animationLayer: ViewGroup? = root.findViewById(2131361886)
            if (logoAnim is NavigateToTargetFragmentAsAdult) {
                val layer = animationLayer!!
                showComposeOverlay(layer, composableLambdaInstance(169751106, true, BranoTecOverlay(layer, ShowBranoTec(this.fragment, root, logoAnim))))
                this.onComplete.invoke()
            } else if (logoAnim is NavigateToTargetFragmentAsChild) {
                // Index 0 and the animation type are handed to ManifestActionRunner, which runs
                // with the fragment and activity when the animation plays.
                playLogoAnimation(animationLayer!!, ManifestActionRunner(0, this.fragment, root, logoAnim), this.delayMillis)
                this.onComplete.invoke()
            } else if (logoAnim is NoAnimation) {
                val message = logoAnim.message
                if (message != null) {
                    ToastHelper.showToast(root, message)
                }
                // Only this branch navigates directly, passing on the animation type's
                // showBranoTecAtEnd flag.
                navigateToTargetFragment(this.fragment, root, logoAnim.showBranoTecAtEnd)
            } else {
                // Reached only when a LogoAnimationType other than these three is passed.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
