package series.tv

import app.ui.snackbar.SnackbarModel
import app.ui.snackbar.SnackbarStyle
import app.ui.text.UiText
import android.content.Context
import app.navigation.NavigationHandler

/**
 * Turns a UI text into a dark snackbar; the text is resolved against the given context before it
 * is shown.
 */
internal class SeriesScreenTvEffect(val value: UiText, val eventSink: NavigationHandler, val context: Context) {

    suspend operator fun invoke() {

        val message = value.resolve(context = context)

        eventSink.show(
            SnackbarModel(
                style = SnackbarStyle.DarkSelrilix,
                message = message
            )
        )
    }
}
