/*
 * A no-argument callback that sets the child-lock controller's enabled flag to false when invoked.
 */
package player.ui2

import app.player2.ChildLockController

class ClearDismissedAction(
    private val receiver: ChildLockController
) : () -> Unit {
    override fun invoke() {
        receiver.enabled = false
    }
}
