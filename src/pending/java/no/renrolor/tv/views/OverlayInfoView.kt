/*
 * Inflates the overlay layout into this frame, puts close and info icons on their image views and
 * animates child add and remove in the first child. pulse() cancels whatever animators are in the
 * shared list, then scales the container on both axes toward peakScale over 500 ms. When the X
 * animation ends, ResetScaleAction is run through ViewActions, and it eases both axes back to 1.0
 * over 350 ms.
 */
package no.renrolor.tv.views

import animations.AnimatorHelpers

import androidx.core.view.animation.PathInterpolatorCompat

import icons.Icon

import iconviews.IconViews

import viewhelpers.ViewActions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import java.util.ArrayList

import no.renrolor.tv.R

class OverlayInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Animators are handed to AnimatorHelpers.startTracked along with this list, and pulse()
     * cancels and clears every entry before starting new ones.
     */
    private val animators = ArrayList<Animator>()
    private val resetInterpolator = PathInterpolatorCompat.create(0.74f, 0.38f, 0.08f, 0.91f)
    /**
     * The second control point's y of 1.37 makes the curve overshoot, so the scale briefly passes
     * 1.15 (about 1.165) before ending there.
     */
    private val scaleInterpolator = PathInterpolatorCompat.create(0.16f, 0.65f, 0.36f, 1.37f)
    private val peakScale = 1.15f

    private val view: View
    private val viewChild: View

    init {
        LayoutInflater.from(context).inflate(R.layout.overlay_info_view, this, true)

        view = findViewById(R.id.container)
        viewChild = findViewById(R.id.accessibility)

        val titleLabel = findViewById<TextView>(R.id.title_label)
        val closeButton = findViewById<ImageView>(R.id.close_button)
        IconViews.setIcon(closeButton, Icon.CLOSE, false)
        val infoIcon = findViewById<ImageView>(R.id.info_icon)
        IconViews.setIcon(infoIcon, Icon.INFO, false)
        val verticalRoot = getChildAt(0) as ViewGroup
        verticalRoot.layoutTransition = LayoutTransition()
        // With the change types disabled, siblings shift at once when a child appears or
        // disappears; only the child itself animates.
        verticalRoot.layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        verticalRoot.layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
    }

    // Scales the container up to the peak size, then eases it back to its normal size.
    fun pulse() {
        animators.apply {
            // Listeners are removed before cancel() because cancel still calls onAnimationEnd,
            // which would otherwise queue a reset from the stale pulse.
            forEach { it.removeAllListeners(); it.cancel() }
            clear()
        }

        view.also {
            it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Starting from the current scale lets an interrupting pulse continue smoothly. Only
            // this X animator schedules the reset, so it is queued once per pulse.
            AnimatorHelpers.startTracked(ObjectAnimator.ofFloat<View>(it, View.SCALE_X, view.scaleX, peakScale).setDuration(500).apply {
                interpolator = scaleInterpolator

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        ViewActions.run(this@OverlayInfoView, ResetScaleAction())
                    }
                })
            }, animators, null)
            AnimatorHelpers.startTracked(ObjectAnimator.ofFloat<View>(it, View.SCALE_Y, view.scaleY, peakScale).setDuration(500).apply {
                interpolator = scaleInterpolator
            }, animators, it)
        }
    }

    private inner class ResetScaleAction : () -> Unit {
        override fun invoke() {
            view.also {
                AnimatorHelpers.startTracked(ObjectAnimator.ofFloat<View>(it, View.SCALE_X, view.scaleX, 1.0f).setDuration(350).apply {
                    interpolator = resetInterpolator
                }, animators, it)
                AnimatorHelpers.startTracked(ObjectAnimator.ofFloat<View>(it, View.SCALE_Y, view.scaleY, 1.0f).setDuration(350).apply {
                    interpolator = resetInterpolator
                }, animators, it)
            }
        }
    }
}
