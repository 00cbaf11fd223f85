package app.focus2

import android.view.Choreographer
import android.view.View

/**
 * Requests focus on [target] on the next frame, unless it is in layout or is already [current].
 */
class FocusFrameCallback(private val target: View, private val current: View) : Choreographer.FrameCallback {
    /**
     * Runs one frame later, so a target still in layout is skipped rather than focused mid-pass.
     */
    override fun doFrame(frameTimeNanos: Long) {
        if (!target.isInLayout && current != target) {
            target.requestFocus()
        }
    }
}
