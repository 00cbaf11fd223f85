/*
 * Sets the view model's controlsLocked to whether the sheet is visible, on each call.
 */
package player.ui2

class PlayerVisibilitySync(
    val playerState: app.player.viewmodel.PlayerViewModel,
    val visibility: app.ui.compose.SheetState
) {
    operator fun invoke() {
        playerState.controlsLocked.value = visibility.isVisible()
    }
}
