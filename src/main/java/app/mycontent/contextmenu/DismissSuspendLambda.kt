/*
 * Suspends until the sheet's hide animation finishes, then dismisses the menu without asking to
 * scroll to top.
 */
package app.mycontent.contextmenu

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.dismissSuspend(onDismiss: (Boolean) -> Unit) {
    hide()
    onDismiss(false)
}
