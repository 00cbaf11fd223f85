package game.render

import android.view.Choreographer

/** Runs the given action on the next display frame. */
class FrameDispatcher(private val action: () -> Unit) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        action()
    }
}
