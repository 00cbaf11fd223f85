/*
 * Resolves the UiText with the given Context and shows it on the snackbar host in the
 * LightSelrilix style, suspending until the snackbar is dismissed.
 */
package app.program.tv

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.ui.snackbar.SnackbarMessage
import app.ui.text.UiText

internal suspend fun LightSelrilixEffect(
    text: UiText,
    navigationHandler: SnackbarHostState,
    context: Context,
) {
    navigationHandler.showSnackbar(
        SnackbarMessage(
            style = SnackbarMessage.Style.LightSelrilix,
            message = text.resolve(context),
        ),
    )
}
