/*
 * Picks one of two hosts for the same column content. With fullHeight true it opens a plain Dialog
 * around SheetBodyContent; otherwise it opens a Material 3 ModalBottomSheet. Both hosts report
 * dismissal through onDismiss, but sheetState is used only by the bottom sheet.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.theme.LocalStaticShapes as LocalComponentShapes
import app.theme.ColorSchemeLocal.LocalColors as LocalSelrilixColors

/**
 * Shows the content in a dialog, or else in a modal bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showModalBottomSheet(
    onDismiss: () -> Unit,
    fullHeight: Boolean,
    sheetState: SheetState,
    content: @Composable ColumnScope.() -> Unit
) {
    if (fullHeight) {
        Dialog(onDismissRequest = onDismiss) {
            SheetBodyContent(content)
        }
    } else {
        val shape = LocalComponentShapes.current.contextDialog
        val colors = LocalSelrilixColors.current
        // The drag handle is a bare spacer from SheetSingletons, and ContentPaddingProvider limits
        // the window insets to the bottom edge.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = shape,
            containerColor = colors.medium,
            contentColor = colors.white,
            dragHandle = SheetSingletons.sheetContent,
            contentWindowInsets = ContentPaddingProvider.windowInsets
        ) {
            // ModalSheetContent adds horizontal padding and a navigation-bar spacer under the
            // content.
            ModalSheetContent(content)
        }
    }
}
