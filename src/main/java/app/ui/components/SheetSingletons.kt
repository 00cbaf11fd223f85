/*
 * Holds a blank spacer of nrkMedium height, which showModalBottomSheet passes as the drag handle,
 * so the sheet shows a gap where a handle would be.
 */
package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalNrkDimensions

object SheetSingletons {
    val sheetContent: (@Composable () -> Unit) = {
        Spacer(Modifier.height(LocalNrkDimensions.current.nrkMedium))
    }
}
