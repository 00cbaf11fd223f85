package app.home.page

import app.ui.snackbar.SnackbarMessage
import app.ui.snackbar.SnackbarMessage.Style
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

/**
 * Displays a snackbar with an error message and then clears the given state.
 *
 * @param navigation snackbar host that shows the message
 * @param errorMessage message to show
 * @param isLoading state that is reset to null once the snackbar is done
 */
private suspend fun PageLoadCoroutine(
    navigation: SnackbarHostState,
    errorMessage: String,
    isLoading: MutableState<String?>
) {
    // showSnackbar suspends until the snackbar is dismissed or times out, so the state below stays
    // set while the message is visible.
    navigation.showSnackbar(
        SnackbarMessage(style = Style.LightSelrilix, message = errorMessage,
            icon = null
        )
    )
    // Cleared only after the snackbar finishes; if the coroutine is cancelled while it shows, this
    // line never runs and the value stays set.
    isLoading.value = null
}
