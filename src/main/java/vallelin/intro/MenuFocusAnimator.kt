/*
 * Animates the menu's glow and subtitle as the menu gains or loses focus. Gaining focus starts the
 * glow's frame animation and scales both views up to 1.2. Losing focus scales them back to 1 and
 * stops the glow. Both branches use the same durations and curves, so growing and shrinking mirror
 * each other.
 */
package vallelin.intro

import app.tasks.animateWithCancelOnDetach
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView

class MenuFocusAnimator(
    val menu: IntroView
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        // Throws ClassCastException if the glow background is not an AnimationDrawable.
        val glowDrawable = (menu.glow.background as AnimationDrawable)
        val textView: TextView = menu.subtitleText
        val view: View = menu.glow

        if(hasFocus) {
            glowDrawable.apply {
                setEnterFadeDuration(10)
                setExitFadeDuration(902)
                start()
            }
            view.animateWithCancelOnDetach()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setInterpolator(PathInterpolator(0.23f, 0.01f, 0f, 1f))
                .setDuration(300)
                .start()
            // The second control point's y of 1.84 exceeds 1, so the subtitle overshoots its
            // target scale before settling. It runs for 500 ms against the glow's 300 ms.
            textView.animateWithCancelOnDetach()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setInterpolator(PathInterpolator(0.23f, 0.01f, 0.28f, 1.84f))
                .setDuration(500)
                .start()
        } else {
            view.animateWithCancelOnDetach()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(PathInterpolator(0.23f, 0.01f, 0f, 1f))
                .setDuration(300)
                .start()
            textView.animateWithCancelOnDetach()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(PathInterpolator(0.23f, 0.01f, 0.28f, 1.84f))
                .setDuration(500)
                .start()
            glowDrawable.stop()
        }
    }
}
