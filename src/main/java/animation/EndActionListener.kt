/*
 * Runs an action once an animator ends; a cancelled animator also reports its end, so the action
 * runs after a cancel too.
 */
package animation

import android.animation.Animator

class EndActionListener(
    private val action: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }
}
