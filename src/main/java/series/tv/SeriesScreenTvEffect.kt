/*
 * Resolves a UI text with the Android context and shows it as a snackbar in the DarkSelrilix style
 * on a Compose snackbar host state.
 */
package series.tv

import app.ui.snackbar.SnackbarMessage as SnackbarModel
import app.ui.snackbar.SnackbarMessage.Style as SnackbarStyle
import app.ui.text.UiText
import android.content.Context
import androidx.compose.material3.SnackbarHostState as NavigationHandler

internal class SeriesScreenTvEffect(val value: UiText, val eventSink: NavigationHandler, val context: Context) {

    suspend operator fun invoke() {

        val message = value.resolve(context = context)

        eventSink.showSnackbar(
            SnackbarModel(
                style = SnackbarStyle.DarkSelrilix,
                message = message
            )
        )
    }
}
