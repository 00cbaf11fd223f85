/*
 * Marks the given sheet visible; BottomSheetNavEntry runs it once on first composition.
 */
package app.navigation.tv

import app.ui.compose.SheetState

suspend fun BottomSheetShowEffect(sheetController: SheetState) {
    sheetController.setVisible(true)
}
