/*
 * Tracks the time between frames using the uptime clock and keeps the latest delta in a public
 * field.
 */
package ui.animation

import android.os.SystemClock

// Seconds elapsed since the previous call; the first call yields 0.
class FrameTimer {
    var lastFrameTimeMillis = 0L
    var deltaSeconds = 0f

    fun updateDeltaSeconds(): Float {
        val frameTimeMillis = SystemClock.uptimeMillis()
        val elapsedMillis = frameTimeMillis - lastFrameTimeMillis
        // A timestamp of 0 marks the first call; stamps of 1000 then 1016 give 0.016 seconds.
        val seconds = if (lastFrameTimeMillis > 0L) {
            elapsedMillis.toFloat() / 1000f
        } else {
            0f
        }

        lastFrameTimeMillis = frameTimeMillis
        deltaSeconds = seconds
        return seconds
    }
}
