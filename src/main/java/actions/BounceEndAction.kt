package actions

import android.view.View
import app.bounce.RecyclerBouncer
import app.tasks.animateWithCancelOnDetach

/**
 * Runs when the bounce of [child] ends: moves it back to its resting place with the bouncer's
 * return interpolator and duration.
 */
class BounceEndAction(private val bouncer: RecyclerBouncer, private val child: View) : Runnable {
    override fun run() {
        child.animateWithCancelOnDetach()
            .translationX(0f)
            .translationY(0f)
            .setInterpolator(bouncer.returnInterpolator)
            .setDuration(bouncer.returnDuration)
            .start()
    }
}
