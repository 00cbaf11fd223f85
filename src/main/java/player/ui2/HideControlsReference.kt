/*
 * A function object that hides the modal sheet when invoked.
 */
package player.ui2

import app.ui.compose.SheetState

internal class HideControlsReference(private val modalSheetState: SheetState) : () -> Unit {
    override fun invoke() {
        modalSheetState.setVisible(value = false)
    }
}
