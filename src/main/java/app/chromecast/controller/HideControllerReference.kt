/*
 * Hides the given sheet each time it is invoked.
 */
package app.chromecast.controller

import app.ui.compose.SheetState

class HideControllerReference(private val sheetState: SheetState) : () -> Unit {
    override fun invoke() = sheetState.setVisible(false)
}
