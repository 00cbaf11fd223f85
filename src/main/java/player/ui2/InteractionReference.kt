/*
 * Records whether the user is interacting with the controls. Starting an interaction cancels any
 * pending clear job, and ending one asks for a delayed clear.
 */
package player.ui2

import app.player.viewmodel.PlayerViewModel

class InteractionReference(private val receiver: PlayerViewModel) : (Boolean) -> Unit {
    override fun invoke(interacting: Boolean) {
        receiver.controlsActive = interacting
        if (interacting) {
            receiver.clearUiJob?.cancel()
        } else {
            receiver.clearUiStateAfterDelayIfControlsActive()
        }
    }
}
