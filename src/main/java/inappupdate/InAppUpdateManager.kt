package inappupdate

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import feature.inappupdate.InAppUpdateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The immediate-update side of [InAppUpdateHelper] for a screen: while a screen listens, each
 * immediate update the helper finds becomes [availableUpdate] and is announced, and a finished
 * install is announced too. The update flow is started as an immediate update.
 */
class InAppUpdateManager(private val helper: InAppUpdateHelper) {

    private var updateJob: Job? = null
    private var installListener: InstallStateUpdatedListener? = null

    fun registerListenerImmediate(onUpdateReady: () -> Unit, onInstalled: () -> Unit) {
        unregisterListener()
        updateJob = helper.applicationCoroutineScope.launch(Dispatchers.Main) {
            helper.updateStateFlow.filterNotNull().collect { info ->
                availableUpdate = info
                onUpdateReady()
            }
        }
        val listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.INSTALLED) {
                availableUpdate = null
                onInstalled()
            }
        }
        installListener = listener
        helper.appUpdateManager.registerListener(listener)
    }

    fun unregisterListener() {
        updateJob?.cancel()
        updateJob = null
        installListener?.let { helper.appUpdateManager.unregisterListener(it) }
        installListener = null
    }

    fun startUpdateFlow(result: AppUpdateInfo, activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        helper.appUpdateManager.startUpdateFlowForResult(
            result,
            activityResultLauncher,
            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
        )
    }

    companion object {
        /** The immediate update last found, until it is installed. */
        var availableUpdate: AppUpdateInfo? = null
            private set
    }
}
