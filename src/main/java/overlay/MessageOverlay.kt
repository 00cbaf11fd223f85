package overlay

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A message shown on top of a screen and faded out by its owner. The binding is null until the
 * message view is inflated.
 */
class MessageOverlay(var binding: ViewBinding? = null) {

    /** Stops a running fade and shows the message fully opaque again. */
    fun reset() {
        val root = binding?.root ?: return
        root.animate().cancel()
        root.alpha = 1.0F
        root.visibility = View.VISIBLE
    }
}
