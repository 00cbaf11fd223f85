/*
 * Turns a portable toast navigation result into a LightSelrilix-styled snackbar message and shows
 * it on this host.
 */
package app.navigation3

import androidx.compose.material3.SnackbarHostState
import app.ui.snackbar.SnackbarMessage
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

internal suspend fun SnackbarHostState.PortableSafetyEffect(state: NavigationResult<NavigationModelPortable>) {
    // The state must be a ToastResult, or this cast throws.
    val snackbarMessage = SnackbarMessage(
        style = SnackbarMessage.Style.LightSelrilix,
        message = (state as NavigationResult.ToastResult).toastMessage
    )
    showSnackbar(snackbarMessage)
}
