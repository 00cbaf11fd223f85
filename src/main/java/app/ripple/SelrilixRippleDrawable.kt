package app.ripple

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.toArgb

/**
 * Wraps a background drawable in the theme colours: light while in a highlight state, medium while
 * in an active state, dark otherwise (a transparent one draws no base then), with a ripple from the
 * touch point while pressed.
 */
class SelrilixRippleDrawable(
    drawable: Drawable,
    private val isTransparent: Boolean,
) : StatefulRippleDrawable(drawable) {

    private val ripples = ArrayList<Ripple>()
    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var highlightStates = intArrayOf(android.R.attr.state_focused)
    private var activeStates = intArrayOf(android.R.attr.state_checked, android.R.attr.state_selected)
    private var rippleAlpha = 0.2f
    private var hotspotX = 0f
    private var hotspotY = 0f
    private var pressed = false

    fun setHighlightStates(states: IntArray) {
        highlightStates = states
        invalidateSelf()
    }

    fun setActiveStates(states: IntArray) {
        activeStates = states
        invalidateSelf()
    }

    fun setRippleAlpha(alpha: Float) {
        rippleAlpha = alpha
        invalidateSelf()
    }

    /**
     * Colours are read at draw time, so a redraw picks up the current theme.
     */
    fun refreshColors() = invalidateSelf()

    override fun applyStateColor(state: IntArray) {
        val colors = getRippleTheme.stateFlow.value
        stateColor = when {
            anyStateMatches(state, highlightStates) -> colors.light
            anyStateMatches(state, activeStates) -> colors.medium
            else -> colors.dark
        }
    }

    override fun setHotspot(x: Float, y: Float) {
        hotspotX = x
        hotspotY = y
    }

    override fun onStateChange(state: IntArray): Boolean {
        val nowPressed = state.contains(android.R.attr.state_pressed)
        if (nowPressed && !pressed) {
            ripples.add(Ripple(hotspotX, hotspotY, bounds))
        } else if (!nowPressed && pressed) {
            ripples.toList().forEach { it.fadeOut(ripples, 0L, FADE_OUT_DURATION_MILLIS) }
        }
        pressed = nowPressed
        super.onStateChange(state)
        return true
    }

    override fun draw(canvas: Canvas) {
        val highlighted = anyStateMatches(state, highlightStates)
        if (highlighted || anyStateMatches(state, activeStates) || !isTransparent) {
            super.draw(canvas)
        }
        if (ripples.isNotEmpty()) {
            val colors = getRippleTheme.stateFlow.value
            val rippleColor = (if (highlighted) colors.dark else colors.white).toArgb()
            canvas.save()
            canvas.clipRect(bounds)
            for (ripple in ripples.toList()) {
                ripplePaint.color = rippleColor
                ripplePaint.alpha = (255 * rippleAlpha * ripple.alpha).toInt()
                canvas.drawCircle(ripple.touchX, ripple.touchY, ripple.radius, ripplePaint)
            }
            canvas.restore()
            // Keep drawing while the ripple animations run.
            invalidateSelf()
        }
    }

    private companion object {
        const val FADE_OUT_DURATION_MILLIS = 200L
    }
}
