/*
 * Shows an alert dialog with the app's installation ID, generating and saving a random UUID under
 * its preference key the first time none is stored. The confirm button runs ActionRunner kind 0,
 * sending a feedback email with that ID. The cancel button only calls onDismissRequest, and the ID
 * text is selectable for copying.
 */
package debugmenu

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import preferences.PreferencesProvider
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles
import java.util.UUID

object DebugMenuDialog {
    @Composable
    fun show(onDismissRequest: () -> Unit) {
        val context = LocalContext.current
        val preferences = PreferencesProvider.getPreferences(context)
        // Read on every composition; once an ID is stored it is reused, so the value stays the
        // same across launches.
        var sharedPreferences = preferences.getString("NRK_INSTALLATION_ID", null)
        if (sharedPreferences == null) {
            sharedPreferences = UUID.randomUUID().toString()
            val edit = preferences.edit()
            edit.putString("NRK_INSTALLATION_ID", sharedPreferences)
            // commit writes to storage synchronously before returning, so the new ID is persisted
            // by the time the dialog shows it.
            edit.commit()
        }
        val colorSchemeSemantic = ColorSchemeLocal.LocalColors.current

        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = @Composable {
                TextButton(
                    onClick = remember(context, sharedPreferences) {
                        ActionRunner(
                            0, context, sharedPreferences
                        )
                    }, content = ButtonLabels.primaryButtonLabel
                )
            },
            dismissButton = @Composable {
                TextButton(
                    onClick = { onDismissRequest() },
                    content = ButtonLabels.secondaryButtonLabel
                )
            },
            title = ButtonLabels.plainTextLabel,
            text = @Composable {
                SelectionContainer(
                    content = @Composable {
                        Text(
                            text = sharedPreferences,
                            style = TypographyStyles.cache.current.body
                        )
                    })
            },
            containerColor = colorSchemeSemantic.medium,
            textContentColor = colorSchemeSemantic.whiteMedium30
        )
    }
}
