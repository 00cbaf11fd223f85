/*
 * Shows an error snackbar that stays until it is dismissed or acted on; taking its action
 * completes the pending update and then removes the state listener that InAppUpdateFlowJob
 * registered.
 */
package app.mainscreen

import android.content.res.Resources
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.ui.snackbar.SnackbarMessage
import feature.inappupdate.InAppUpdateHelper

class InAppUpdateSnackbarJob(
    private val snackbarHostState: SnackbarHostState,
    private val resources: Resources,
    private val helper: InAppUpdateHelper,
) {
    suspend fun invoke() {
        val message = SnackbarMessage(
            style = SnackbarMessage.Style.DarkSelrilix,
            title = resources.getString(R.string.inappupdate_background_download_error_title),
            message = resources.getString(R.string.inappupdate_background_download_error_message),
            duration = SnackbarDuration.Indefinite,
        )

        // Dismissing does nothing, so a later retry value shows this snackbar again through a new
        // instance created by InAppUpdateJob.
        when (
            snackbarHostState.showSnackbar(message)
        ) {
            SnackbarResult.Dismissed -> Unit
            SnackbarResult.ActionPerformed -> {
                helper.appUpdateManager.completeUpdate()
                helper.appUpdateManager.unregisterListener(helper.stateListener)
            }
        }
    }
}
