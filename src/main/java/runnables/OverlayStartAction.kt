package runnables

import android.view.View
import overlay.MessageOverlay

/**
 * Runs when the overlay's fade-out starts: the message is made visible so the fade is seen.
 */
class OverlayStartAction(private val kind: Int, private val overlay: MessageOverlay) : Runnable {
    override fun run() {
        overlay.binding?.root?.visibility = View.VISIBLE
    }
}
