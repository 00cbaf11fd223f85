/*
 * Wraps a sheet state as a no-argument action that hides the sheet.
 */
package app.player.controls

import app.ui.compose.SheetState

internal class PlayerCloseReference(private val receiver: SheetState) : () -> Unit {
    override fun invoke() { receiver.setVisible(false) }
}
