/*
 * Clears profileProvider and tracks an unlocked state, then restores the saved orientation on the
 * current activity and forgets it. With no activity, the saved value stays for a later call.
 */
package player.ui2

import app.player2.ChildLockController

class ResetOrientationReference(private val receiver: ChildLockController) : () -> Unit {
    override fun invoke() {
        receiver.profileProvider.value = false
        receiver.trackLockState(locked = false)
        val current = receiver.lastTrackedValue
        if (current != null) {
            val activity = receiver.activity.invoke()
            if (activity != null) {
                activity.requestedOrientation = current
                receiver.lastTrackedValue = null
            }
        }
    }
}
