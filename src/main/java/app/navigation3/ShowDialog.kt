package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Shows the logo animation content in a full-screen dialog over the screen; it closes only when
 * the caller stops composing it.
 */
@Composable
fun ShowDialog(content: @Composable () -> Unit) {
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false), content = content)
}
