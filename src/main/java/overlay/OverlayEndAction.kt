package overlay

import android.view.View

/**
 * Runs when the overlay's fade-out ends: the faded message is hidden.
 */
class OverlayEndAction(private val overlay: MessageOverlay, private val kind: Int) : Runnable {
    override fun run() {
        overlay.binding?.root?.visibility = View.GONE
    }
}
