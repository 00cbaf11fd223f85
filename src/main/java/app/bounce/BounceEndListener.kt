/*
 * Clears the recycler view's running-bounce flag when the follow animation ends, letting
 * RecyclerBouncer.bounce start again.
 */
package app.bounce

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BounceEndListener(private val owner: RecyclerBouncer) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.recyclerView.runningBounceAnimation = false
    }
}
