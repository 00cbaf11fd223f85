/*
 * Wraps another drawable and repaints it in a single color picked from the view's state. On every
 * draw, the subclass's applyStateColor sets stateColor for the current state. That color is then
 * applied to the wrapped drawable as a SRC_ATOP filter, so the drawable keeps its shape and alpha
 * but takes the color. A state change only invalidates, so the color is worked out at draw time.
 * Bounds, alpha, filter, size, outline and padding are passed through to the wrapped drawable.
 */
package app.ripple

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.theme.SelrilixComposeColors
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import toast.ToastStateFlows

abstract class StatefulRippleDrawable(private val drawable: Drawable) : Drawable(), KoinComponent {

    private val rippleTheme by inject<ToastStateFlows>()

    protected val getRippleTheme
        get() = rippleTheme

    /**
     * Starts as the dark theme color read at construction, which triggers the lazy inject, and is
     * overwritten on each draw.
     */
    protected var stateColor: Color = (getRippleTheme.stateFlow.value as SelrilixComposeColors).dark

    protected val focusedState = intArrayOf(android.R.attr.state_focused)

    protected val pressedState = intArrayOf(android.R.attr.state_pressed)

    /**
     * anyStateMatches counts one matching entry as a hit, so any state holding state_selected
     * matches this set.
     */
    protected val selectedState = intArrayOf(android.R.attr.state_selected, -android.R.attr.state_focused)

    protected abstract fun applyStateColor(state: IntArray)

    override fun isStateful(): Boolean = true

    override fun onStateChange(state: IntArray): Boolean {
        // Forces a redraw so draw recomputes the color; the return value comes from the base
        // class.
        invalidateSelf()
        return super.onStateChange(state)
    }

    override fun draw(canvas: Canvas) {
        applyStateColor(state)
        val colorFilter = PorterDuffColorFilter(stateColor.toArgb(), PorterDuff.Mode.SRC_ATOP)
        drawable.colorFilter = colorFilter
        drawable.draw(canvas)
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

    /**
     * Returns true at the first equal pair. For example, pressedState against [state_enabled,
     * state_pressed] gives true, and against an empty array gives false.
     */
    protected fun anyStateMatches(stateSet: IntArray, elements: IntArray): Boolean {
        for (element in stateSet)
            for (state in elements)
                if (element == state)
                    return true
        return false
    }
}
