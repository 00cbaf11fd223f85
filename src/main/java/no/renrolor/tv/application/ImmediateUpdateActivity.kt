/*
 * Shows an update dialog when an in-app update is known, and starts the update flow when the user
 * taps it. onCreate runs an update lookup and sets Compose content driven by dialogVisible. Each
 * onResume registers update callbacks and reopens the dialog if the shared
 * InAppUpdateManager.availableUpdate is set, and onPause unregisters them. A tap hides the dialog
 * and starts the flow with the pending update.
 */
package no.renrolor.tv.application

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import updatedialog.ImmediateUpdateDialog
import inappupdate.InAppUpdateManager
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import updatelookup.ImmediateUpdateLookupServiceHandler

class ImmediateUpdateActivity : androidx.appcompat.app.AppCompatActivity() {

    private val updateManagerDelegate: InAppUpdateManager by inject()
    private var pendingUpdate: com.google.android.play.core.appupdate.AppUpdateInfo? = null
    private val dialogVisible = mutableStateOf(false)

    /**
     * Registered as a field so it exists before the activity starts; its result callback is empty,
     * so the flow's outcome is not handled here.
     */
    private val activityResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        get<ImmediateUpdateLookupServiceHandler>().run(this)
        setContent {
            ImmediateUpdateDialog(
                showDialog = dialogVisible.value,
                onUpdateClicked = ::startUpdate,
            )
        }
    }

    override fun onPause() {
        super.onPause()
        updateManagerDelegate.unregisterListener()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so callbacks arrive only between resume and
        // pause.
        updateManagerDelegate.registerListenerImmediate(onUpdateReady = ::updateFlexible, onInstalled = { dialogVisible.value = false })
        if (InAppUpdateManager.availableUpdate != null) {
            // Make sure the dialog is visible
            pendingUpdate = InAppUpdateManager.availableUpdate
            dialogVisible.value = true
        }
    }

    private fun updateFlexible() {
        pendingUpdate = InAppUpdateManager.availableUpdate
        dialogVisible.value = true
    }

    private fun startUpdate() {
        dialogVisible.value = false
        pendingUpdate?.let { result ->
            updateManagerDelegate.startUpdateFlow(
                result = result,
                activityResultLauncher = activityResultLauncher,
            )
            // Clearing it makes a second tap do nothing until onResume or the ready callback sets
            // it again.
            pendingUpdate = null
        }
    }
}
