package simpleanimation

import android.view.View
import ui.reveal.RevealAnimation

/**
 * Focus animation without resources: the focused item grows a little and shrinks back when it
 * loses focus.
 */
class SimpleFocusAnimator : RevealAnimation {
    override fun animateIn(view: View) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }

    override fun animateOut(view: View) {
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
    }
}
