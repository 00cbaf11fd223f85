/*
 * Starts three separate collections of the update helper's flows in the given scope: update info
 * opens the download-complete snackbar, each retry value opens the error snackbar, and update-flow
 * values go to the immediate update launcher.
 */
package app.mainscreen

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material3.SnackbarHostState
import feature.inappupdate.InAppUpdateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InAppUpdateJob(
    private val context: Context,
    private val helper: InAppUpdateHelper,
    private val snackbarHostState: SnackbarHostState,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
) {
    /**
     * run returns at once; each collection lives until the passed scope is cancelled, and a
     * snackbar waiting in one flow does not hold back the other two.
     */
    fun run(CoroutineScope: CoroutineScope) {
        val resources = context.resources

        helper.updateState
            .onEach(
                InAppUpdateFlowJob(snackbarHostState, resources, helper, launcher)::invoke
            )
            .launchIn(CoroutineScope)

        helper.retryState
            .onEach {
                InAppUpdateSnackbarJob(snackbarHostState, resources, helper).invoke()
            }
            .launchIn(CoroutineScope)

        helper.updateStateFlow
            .onEach(
                ImmediateUpdateLauncher(context)::invoke
            )
            .launchIn(CoroutineScope)
    }
}
