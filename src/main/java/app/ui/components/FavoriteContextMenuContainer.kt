/*
 * Picks the favourite menu's frame from isTablet: a Dialog that stacks content in a Column, or a
 * ModalBottomSheet on the colour scheme's medium background. Both call onDismissRequest when
 * dismissed from outside.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.theme.ColorSchemeLocal

/** The favourite menu's frame: a dialog on a tablet, else the bottom sheet [modalBottomSheetState]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteContextMenuContainer(
    onDismissRequest: () -> Unit,
    isTablet: Boolean,
    modalBottomSheetState: SheetState,
    content: @Composable () -> Unit,
) {
    if (isTablet) {
        // The Column lays the content out vertically, as the sheet's own column does, so the same
        // content works in either frame.
        Dialog(onDismissRequest = onDismissRequest) { Column { content() } }
    } else {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = modalBottomSheetState,
            containerColor = ColorSchemeLocal.LocalColors.current.medium,
        ) {
            content()
        }
    }
}
