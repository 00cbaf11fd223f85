/*
 * Function object that has the fullscreen helper update the orientation.
 */
package player.ui2

import app.player2.FullscreenHelper

class FullscreenClickReference(private val receiver: FullscreenHelper) : () -> Unit {
    override fun invoke() {
        receiver.updateOrientation()
    }
}
