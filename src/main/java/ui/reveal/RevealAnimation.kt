package ui.reveal

import android.view.View

/**
 * A protocol describing a custom in and out animation.
 */
interface RevealAnimation {
    /**
     * Animates [view] to the revealed state.
     *
     * @param view the view to animate.
     */
    fun animateIn(view: View)

    /**
     * Animates [view] to the hidden state.
     *
     * @param view the view to animate.
     */
    fun animateOut(view: View)
}
