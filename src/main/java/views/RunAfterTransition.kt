package views

import android.view.ViewGroup
import androidx.transition.TransitionManager

/**
 * Animates the next layout change of [container] (its views fading and moving) and runs [action]
 * after [delayMillis] on its message queue, so the action's change is the one that is animated.
 */
fun runAfterTransition(container: ViewGroup, action: () -> Unit, delayMillis: Long) {
    container.postDelayed({
        TransitionManager.beginDelayedTransition(container)
        action()
    }, delayMillis)
}
