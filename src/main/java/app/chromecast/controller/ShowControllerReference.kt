package app.chromecast.controller

import app.ui.compose.SheetState

/**
 * Makes the given sheet visible each time it is invoked.
 */
class ShowControllerReference(private val sheetState: SheetState) : () -> Unit {
    override fun invoke() = sheetState.setVisible(true)
}
