/*
 * While the child lock is on, waits for pinch zoom to settle; otherwise it returns at once.
 */
package player.ui2

import app.player2.ChildLockController
import app.compose4.PinchToZoomState

suspend fun PlayerViewCollector(lockController: ChildLockController, pinchToZoomState: PinchToZoomState) {
    if (lockController.isLocked()) {
        pinchToZoomState.awaitSettled()
    }
}
