/*
 * Shows a long snackbar built from the download-complete strings; only if the user takes its
 * action does it start the flexible update flow through the shared launcher and register the
 * helper's state listener.
 */
package app.mainscreen

import android.content.res.Resources
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.ui.snackbar.SnackbarMessage
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import feature.inappupdate.InAppUpdateHelper

class InAppUpdateFlowJob(
    private val snackbarHostState: SnackbarHostState,
    private val resources: Resources,
    private val helper: InAppUpdateHelper,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
) {
    suspend fun invoke(appUpdateInfo: AppUpdateInfo) {
        val message = SnackbarMessage(
            style = SnackbarMessage.Style.DarkSelrilix,
            title = resources.getString(R.string.inappupdate_background_download_complete_title),
            message = resources.getString(R.string.inappupdate_background_download_complete_message),
            duration = SnackbarDuration.Long,
        )

        // showSnackbar suspends until the snackbar closes, so the flow feeding this call does not
        // handle its next value before this returns; dismissing leaves the update untouched.
        when (
            snackbarHostState.showSnackbar(message)
        ) {
            SnackbarResult.Dismissed -> Unit
            SnackbarResult.ActionPerformed -> {
                helper.appUpdateManager
                    .startUpdateFlowForResult(
                        appUpdateInfo,
                        launcher,
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                    )
                // This registration pairs with the unregisterListener call in
                // InAppUpdateSnackbarJob, which removes this same helper.stateListener after
                // completeUpdate.
                helper.appUpdateManager.registerListener(
                    helper.stateListener
                )
            }
        }
    }
}
