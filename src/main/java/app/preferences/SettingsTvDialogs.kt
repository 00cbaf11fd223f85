package app.preferences

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.PasswordVisualTransformation

/**
 * Title and text of an info dialog on the TV settings screen.
 */
data class SettingsDialogState(
    val title: String,
    val text: String,
)

/**
 * Shows [dialog] until it is dismissed.
 */
@Composable
fun SettingsInfoDialog(
    dialog: SettingsDialogState,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        title = { Text(dialog.title) },
        text = { Text(dialog.text) },
    )
}

/**
 * Asks for the advanced settings password and hands the entered text to [onConfirm].
 */
@Composable
fun PreferenceDialog(
    onDismiss: () -> Unit,
    onConfirm: (String?) -> Unit,
) {
    val password = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(password.value) }) { Text("OK") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Avbryt") } },
        text = {
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
        },
    )
}
