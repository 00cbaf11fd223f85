package app.program.tv

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.ui.snackbar.SnackbarMessage
import app.ui.text.UiText

/**
 * Same as LightSelrilixEffect but uses the DarkSelrilix style; suspends until dismissed.
 */
internal suspend fun DarkSelrilixEffect(
    text: UiText,
    navigationHandler: SnackbarHostState,
    context: Context,
) {
    navigationHandler.showSnackbar(
        SnackbarMessage(
            style = SnackbarMessage.Style.DarkSelrilix,
            message = text.resolve(context),
        ),
    )
}
