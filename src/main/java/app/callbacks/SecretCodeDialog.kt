/*
 * Shows a masked single-line field whose text lives in remembered state. OK compares it exactly
 * with password, so a null password matches no typed code, and Cancel or a tap outside calls
 * onDismiss.
 */
package app.callbacks

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.PasswordVisualTransformation
import navigation.compose.SettingsClick

/**
 * Asks for the secret settings code. The right code confirms with
 * [SettingsClick.SHOW_SECRET_SETTINGS]; a wrong one just closes the dialog.
 */
@Composable
fun SecretCodeDialog(
    password: String?,
    onDismiss: () -> Unit,
    onConfirm: (SettingsClick) -> Unit,
) {
    // The typed code survives recomposition and starts empty each time the dialog enters the
    // composition.
    val code = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { if (code.value == password) onConfirm(SettingsClick.SHOW_SECRET_SETTINGS) else onDismiss() },
            ) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Avbryt") } },
        text = {
            OutlinedTextField(
                value = code.value,
                onValueChange = { code.value = it },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
        },
    )
}
