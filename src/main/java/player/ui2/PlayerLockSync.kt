/*
 * Pushes the local lock flag into the view model's controlsLocked state on each call.
 */
package player.ui2

import androidx.compose.runtime.MutableState

class PlayerLockSync(
    val playerState: app.player.viewmodel.PlayerViewModel,
    val localLock: MutableState<Boolean>
) {
    operator fun invoke() {
        playerState.controlsLocked.value = localLock.value
    }
}
