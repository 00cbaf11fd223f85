/*
 * Acts as a suspend function that resolves a UiText against the given Context and shows the result
 * as a LightSelrilix snackbar. Each call suspends until showSnackbar returns.
 */
package series.tv

import app.ui.text.UiText
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.ui.snackbar.SnackbarMessage

// Shows each received text as a LightSelrilix snackbar.
class SeriesScreenTvSnackbarCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : suspend (UiText) -> Unit {
    override suspend fun invoke(label: UiText) {
        val text = label.resolve(context = context)
        val event = SnackbarMessage(
            message = text,
            style = SnackbarMessage.Style.LightSelrilix,
        )
        snackbarHostState.showSnackbar(event)
    }
}
