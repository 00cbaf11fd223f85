/*
 * Shows a back stack entry inside a ModalSheet that is opened by a one-time effect on first
 * composition. Whenever the sheet reads as hidden, onDismiss is called after a 300 ms wait. The
 * sheet animation is also given 300 ms.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import dialog.configureDialogWindow
import app.tasks.DisplayUtils.isTablet
import app.ui.compose.ModalSheet
import app.ui.compose.rememberSheetState

@Composable
fun BottomSheetNavEntry(
    backStackEntry: NavBackStackEntry,
    onDismiss: () -> Unit,
    contentSlot: @Composable (NavBackStackEntry) -> Unit
) {
    val sheetState = rememberSheetState()
    configureDialogWindow()

    LaunchedEffect(Unit) { BottomSheetShowEffect(sheetController = sheetState) }

    val isVisible = sheetState.isVisible()
    // Restarts on each change of isVisible; DelayedDismissEffect only calls onDismiss when the
    // sheet reads as hidden.
    LaunchedEffect(isVisible) {
        DelayedDismissEffect(
            sheetController = sheetState,
            onDismiss = onDismiss,
        )
    }

   val configuration = androidx.compose.ui.platform.LocalConfiguration.current
    val isTablet = isTablet(configuration)

    // Tablets get no vertical slide; dismiss requests only hide the sheet.
    ModalSheet(
        sheetState = sheetState,
        onDismissRequest = { sheetState.setVisible(false) },
        slideVertically = !isTablet,
        animationDurationMillis = 300,
    ) {
        contentSlot(backStackEntry)
    }
}
