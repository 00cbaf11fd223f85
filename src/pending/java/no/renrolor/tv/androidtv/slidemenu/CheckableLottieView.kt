/*
 * Checkable Lottie view that animates its progress toward 0 when unchecked and 1 when checked, and
 * tints the whole drawing by checked state. The checked flag is stored first and applied to
 * progress only when a composition exists. setComposition re-applies the flag so that an animation
 * loaded later still matches it. Theme colours are observed while the view is attached, so the
 * checked tint can follow the current theme.
 */
package no.renrolor.tv.androidtv.slidemenu

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import colors.ColorThemes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import extensions.ViewUtils
import no.renrolor.tv.androidtv.R
import theming.ColorListener

class CheckableLottieView(context: Context, attributeSet: AttributeSet) : LottieAnimationView(context, attributeSet), Checkable {
    private var checked: Boolean = false
    private var checkAnimator: ValueAnimator? = null
    private val paint = Paint()
    private val uncheckedColor = ContextCompat.getColor(context, R.color.white_dark_30)
    private val interpolator = AnimationUtils.loadInterpolator(context, R.anim.decelerate_cubic)
    private val colorListener = ColorListener(this)

    // Tints the whole animation through the paint of a hardware layer
    fun updateTint() {
        // Checked uses the current theme's whiteDark30, while unchecked keeps the colour read from
        // resources at construction.
        val tint = if (checked) ColorThemes.current.whiteDark30 else uncheckedColor
        // SRC_ATOP recolours drawn pixels but keeps their alpha, so the animation's shape is
        // preserved.
        paint.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        setLayerType(LAYER_TYPE_HARDWARE, paint)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? FragmentActivity)?.let {
            ColorThemes.observe(it, colorListener)
        }
    }

    override fun onDetachedFromWindow() {
        ColorThemes.stopObserving(colorListener)
        d()
        super.onDetachedFromWindow()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked

        composition?.let {
            // Cancels the previous transition so it stops writing progress.
            checkAnimator?.cancel()

            val end = if (checked) 1f else 0f
            // Starts from the current progress, so toggling mid-animation reverses smoothly, for
            // example from 0.4 back to 0.
            val animator = ValueAnimator.ofFloat(progress, end)
                .setDuration(300)
            animator.addUpdateListener { valueAnimator ->
                progress = valueAnimator.animatedValue as Float
            }
            animator.interpolator = interpolator
            ViewUtils.attachTo(animator, this)
            checkAnimator = animator
        }
        updateTint()
    }

    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        isChecked = checked
    }

    override fun toggle() {
        isChecked = !checked
    }
}
