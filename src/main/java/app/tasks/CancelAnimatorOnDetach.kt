/*
 * Stops the animator when the view detaches from its window, unregistering itself first.
 */
package app.tasks

import android.animation.Animator
import android.view.View

class CancelAnimatorOnDetach(val animator: Animator, val view: View) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        //not needed
    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        // Cancel animation, if any remains.
        animator.removeAllListeners()
        // Listeners were removed just before, so this cancel fires none of their cancel or end
        // callbacks.
        animator.cancel()
    }
}
