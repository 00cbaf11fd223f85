/*
 * Performs one of three actions when invoked. Kind 0 sends a feedback email from a Context with a
 * string. Kind 1 eases a TargetFollower's offsets and the game view's ValleLin scale over 1.5
 * seconds. Every other kind closes a NavigationFragment and navigates to the live player model.
 * Because it implements Function0<Unit>, an instance can be passed straight in as a click
 * callback, as DebugMenuDialog does with kind 0.
 */
package debugmenu

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.PathInterpolator
import app.vallelin.ui.ValleLinAnimatorUpdateListener
import app.vallelin.ui.GameView
import app.livetv.NavigationFragment
import navigation.navigateTo
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.tasks.IntentHelper
import fragmentutil.destroyFragment
import game.render.TargetFollower

// Runs one of several actions, chosen by [kind], on the given subject and argument.
class ActionRunner(
    private val kind: Int,
    private val subject: Any,
    private val argument: Any
) : Function0<Unit> {

    /**
     * subject and argument are cast to the types each kind expects, so a mismatched pair throws
     * ClassCastException only when invoke runs, not at construction.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                IntentHelper.sendFeedbackEmail(subject as Context, argument as String)
            }

            1 -> {
                // Animates both offsets towards 50 and the ValleLin's scale towards 1
                val trackable = subject as TargetFollower
                // ObjectAnimator sets "offsetX" by reflection through its setter, starting from
                // the current targetX rather than the current offset.
                val xAnimator = ObjectAnimator.ofFloat(
                    trackable, "offsetX", trackable.targetX, 50f
                )
                xAnimator.interpolator = PathInterpolator(0.32f, 0.01f, 0.09f, 1f)
                xAnimator.setDuration(1500L)
                xAnimator.start()

                val yAnimator = ObjectAnimator.ofFloat(
                    trackable, "offsetY", trackable.targetY, 50f
                )
                yAnimator.interpolator = PathInterpolator(0.32f, 0.01f, 0.09f, 1f)
                yAnimator.setDuration(1500L)
                yAnimator.start()

                // The scale uses a plain ValueAnimator bound to no object, so its values reach the
                // ValleLin only through the update listener built from this game view.
                val gameView = argument as GameView
                val dless = gameView.valleLin
                val scaleAnimator = ValueAnimator.ofFloat(
                    dless.uniformScale.x, 1f
                )
                scaleAnimator.setDuration(1500L)
                scaleAnimator.addUpdateListener(ValleLinAnimatorUpdateListener(gameView))
                val interpolator2 = PathInterpolator(0.32f, 0.01f, 0.09f, 1f)
                scaleAnimator.interpolator = interpolator2
                scaleAnimator.start()
            }

            else -> {
                // Reached for any kind other than 0 and 1; the fragment is destroyed before
                // navigateTo runs on it.
                val fragment = subject as NavigationFragment
                fragment.destroyFragment()
                fragment.navigateTo(
                    (argument as WatchFromBeginningOverlayNavigationModelLegacy)
                        .watchLivePlayerNavigationModel
                )
            }
        }
    }

}
