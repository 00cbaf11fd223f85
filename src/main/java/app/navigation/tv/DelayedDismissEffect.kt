/*
 * If the sheet is hidden, waits 300 ms and then calls onDismiss; otherwise does nothing.
 */
package app.navigation.tv

import kotlinx.coroutines.delay
import app.ui.compose.SheetState

suspend fun DelayedDismissEffect(
    sheetController: SheetState,
    onDismiss: () -> Unit,
) {
    if (!sheetController.isVisible()) {
        delay(300)
        onDismiss()
    }
}
