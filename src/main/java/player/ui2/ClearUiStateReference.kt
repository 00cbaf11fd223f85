/*
 * Function object that forwards each call to the view model's delayed UI-state clearing.
 */
package player.ui2

import app.player.viewmodel.PlayerViewModel

class ClearUiStateReference(private val receiver: PlayerViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearUiStateAfterDelayIfControlsActive()
    }
}
