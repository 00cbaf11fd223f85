package app.ripple

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.toArgb
import app.theme.SelrilixComposeColors
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import toast.ToastStateFlows

/**
 * Wraps a background drawable in the theme colours: light while in a highlight state, medium while
 * in an active state, dark otherwise (a transparent one draws no base then), with a ripple from the
 * touch point while pressed.
 */
class SelrilixRippleDrawable(
    private val drawable: Drawable,
    private val isTransparent: Boolean,
) : Drawable(), KoinComponent {

    private val theme by inject<ToastStateFlows>()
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

    override fun isStateful(): Boolean = true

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
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        val colors = theme.stateFlow.value
        val highlighted = highlightStates.any { it in state }
        val active = activeStates.any { it in state }
        val baseColor = when {
            highlighted -> colors.light
            active -> colors.medium
            isTransparent -> null
            else -> colors.dark
        }
        if (baseColor != null) {
            drawable.colorFilter = PorterDuffColorFilter(baseColor.toArgb(), PorterDuff.Mode.SRC_ATOP)
            drawable.draw(canvas)
        }
        if (ripples.isNotEmpty()) {
            val rippleColor = (if (highlighted) colors.dark else colors.white).toArgb()
            canvas.save()
            canvas.clipRect(bounds)
            for (ripple in ripples.toList()) {
                ripplePaint.color = rippleColor
                ripplePaint.alpha = (255 * rippleAlpha * ripple.alpha).toInt()
                canvas.drawCircle(hotspotX, hotspotY, ripple.radius, ripplePaint)
            }
            canvas.restore()
            // Keep drawing while the ripple animations run.
            invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawable.bounds = bounds
    }

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun getOutline(outline: Outline) {
        drawable.getOutline(outline)
    }

    override fun getPadding(padding: Rect): Boolean = drawable.getPadding(padding)

    private companion object {
        const val FADE_OUT_DURATION_MILLIS = 200L
    }
}
