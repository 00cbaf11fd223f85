/*
 * Shows a TV toast navigation result as a LightSelrilix-styled snackbar; the state must be a
 * ToastResult, or the cast throws.
 */
package app.navigation3

import androidx.compose.material3.SnackbarHostState
import app.ui.snackbar.SnackbarMessage
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

internal suspend fun SnackbarHostState.TvSafetyCollectEffect(state: NavigationResult<NavigationModelTv>) {
    val snackbarMessage = SnackbarMessage(
        style = SnackbarMessage.Style.LightSelrilix,
        message = (state as NavigationResult.ToastResult).toastMessage
    )
    showSnackbar(snackbarMessage)
}
