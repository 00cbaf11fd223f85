/*
 * Gesture settings for the seek bar. Long-press and double-tap timeouts come from the platform,
 * touch slop is fixed at 1 px so a drag is recognised almost at once, and fling velocity is not
 * capped.
 */
package seekbar

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.DpSize

// Platform timeouts with a touch slop of 1 px.
internal object ViewConfigurationTouchSettings : ViewConfiguration {
    override val longPressTimeoutMillis: Long
        get() = android.view.ViewConfiguration.getLongPressTimeout().toLong()

    override val doubleTapTimeoutMillis: Long
        get() = android.view.ViewConfiguration.getDoubleTapTimeout().toLong()

    override val doubleTapMinTimeMillis: Long
        get() = 40

    override val touchSlop: Float get() = 1.0f

    /**
     * Keeps the interface's default size.
     */
    override val minimumTouchTargetSize: DpSize
        get() = super.minimumTouchTargetSize

    override val maximumFlingVelocity: Float get() = Float.MAX_VALUE

    override val handwritingGestureLineMargin: Float get() = 16.0f

    override val handwritingSlop: Float
        get() = 2f
}
